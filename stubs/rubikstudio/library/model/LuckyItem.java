package rubikstudio.library.model;

/** Replacement for the rubikstudio LuckyWheel library's LuckyItem: one segment of the wheel. */
public class LuckyItem {
    public String text;
    public int icon;
    public int color;
}
