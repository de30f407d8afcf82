package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

/**
 * Working replacement for the rubikstudio LuckyWheel library's view, which is not served here: a
 * wheel of one coloured segment per item, with its text and icon, under a fixed pointer at the
 * top. A spin turns it through the set number of full rounds with Android's animator and stops
 * with the target segment under the pointer; the listener then gets the segment the wheel stopped
 * at, counted from 1.
 */
public class LuckyWheelView extends View {

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private static final long SPIN_DURATION_MS = 4000;
    private static final float POINTER_ANGLE = 270;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<LuckyItem> items = new ArrayList<>();
    private final List<Drawable> icons = new ArrayList<>();
    private int round = 1;
    private float angle;
    private LuckyRoundItemSelectedListener listener;

    /**
     * Custom XML attributes are ignored in this stub, unlike the library's view, which reads its
     * styling attributes from attrs.
     */
    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<LuckyItem> items) {
        this.items = items;
        icons.clear();
        for (LuckyItem item : items) {
            icons.add(getContext().getDrawable(item.icon));
        }
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    private float sweep() {
        return 360f / items.size();
    }

    /** Turns the wheel through the set rounds so that it stops with items[index] under the pointer. */
    public void startLuckyWheelWithTargetIndex(int index) {
        float start = angle % 360;
        float stop = ((POINTER_ANGLE - (index + 0.5f) * sweep()) % 360 + 360) % 360;
        ValueAnimator animator = ValueAnimator.ofFloat(start, round * 360 + stop);
        animator.setDuration(SPIN_DURATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The segment under the pointer, from where the wheel stopped.
                int selected = (int) ((((POINTER_ANGLE - angle) % 360 + 360) % 360) / sweep());
                if (listener != null) {
                    listener.LuckyRoundItemSelected(selected + 1);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f, centerX = getWidth() / 2f, centerY = getHeight() / 2f;
        RectF wheel = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        paint.setTextSize(radius / 8);
        for (int i = 0; i < items.size(); i++) {
            LuckyItem item = items.get(i);
            paint.setColor(item.color);
            canvas.drawArc(wheel, angle + i * sweep(), sweep(), true, paint);
            double middle = Math.toRadians(angle + (i + 0.5f) * sweep());
            float textX = centerX + (float) Math.cos(middle) * radius * 0.75f;
            float textY = centerY + (float) Math.sin(middle) * radius * 0.75f;
            paint.setColor(0xff212121);
            canvas.drawText(item.text, textX, textY + paint.getTextSize() / 3, paint);
            Drawable icon = icons.get(i);
            if (icon != null) {
                int iconX = (int) (centerX + Math.cos(middle) * radius * 0.45f), iconY = (int) (centerY + Math.sin(middle) * radius * 0.45f);
                int half = (int) (radius / 10);
                icon.setBounds(iconX - half, iconY - half, iconX + half, iconY + half);
                icon.draw(canvas);
            }
        }
        Path pointer = new Path();
        pointer.moveTo(centerX - radius / 12, centerY - radius);
        pointer.lineTo(centerX + radius / 12, centerY - radius);
        pointer.lineTo(centerX, centerY - radius * 0.8f);
        pointer.close();
        paint.setColor(0xff212121);
        canvas.drawPath(pointer, paint);
    }
}
