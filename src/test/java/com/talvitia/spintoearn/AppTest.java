/*
 * Robolectric tests that start from the splash or home screen, follow each intent a screen fires
 * through nextStarted and open, and check what lands in Preference, on screen and in the in-memory
 * Firebase tree. Timed work such as the splash wait, the spin and the ad progress only runs when a
 * test advances the main looper by virtual seconds with idle. Each open consumes one started
 * intent, so the tests keep the queue in step with the clicks that fill it.
 */
package com.talvitia.spintoearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.onesignal.OneSignal;
import com.talvitia.spintoearn.CommonClass.Preference;
import com.talvitia.spintoearn.CommonClass.Utils;
import com.talvitia.spintoearn.Screen.CongratulationScreen;
import com.talvitia.spintoearn.Screen.MainActivity;
import com.talvitia.spintoearn.Screen.RedeemScreen;
import com.talvitia.spintoearn.Screen.ScratchScreen;
import com.talvitia.spintoearn.Screen.SpinScreen;
import com.talvitia.spintoearn.Screen.SplashScreen;
import com.talvitia.spintoearn.Screen.WithDrawScreen;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The app's jobs, each run through its own screens as they open one another. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void soundsPlay() {
        // ShadowMediaPlayer needs media info for a data source before it can prepare it, so every
        // source gets a 300 ms duration and no preparation delay; screens that play sounds rely on
        // this.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    private static Intent nextStarted() {
        // Each call removes the intent it returns from the shadow application's queue, so the next
        // call sees the following intent or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen that the last started intent names, as the host would. */
    private static <T extends Activity> T open(Class<T> screen) {
        Intent intent = nextStarted();
        // Fails when the last started intent names another screen; an empty queue gives a
        // NullPointerException here instead.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start, postCreate, resume and visible, and
        // passing the intent lets the screen read its extras through getIntent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        // performClick returns true only when a click listener ran, so this also fails on a view
        // that has none.
        assertTrue(activity.findViewById(id).performClick());
    }

    private static void idle(int seconds) {
        // Advances Robolectric's clock and runs the main-looper tasks that fall due within that
        // many seconds, without real waiting.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private static DatabaseReference value() {
        // The Value node of the stub's single in-memory tree; a write here reaches listeners on
        // the written path or on any node above it.
        return FirebaseDatabase.getInstance().getReference("Value");
    }

    @Test
    public void splashStoresSettingsAndOpensHome() {
        value().child("version").setValue("1");
        value().child("AppName").setValue("Lucky");
        value().child("AdType").setValue("startapp");
        // The stub delivers the stored values while the splash is set up, so AppName and AdType
        // are already in Preference when setup returns.
        Robolectric.buildActivity(SplashScreen.class).setup();
        assertEquals("Lucky", Preference.getAppName());
        assertEquals("startapp", Preference.getAdType());
        // Nothing is started until the splash's one-second wait runs on the looper.
        assertNull(nextStarted());
        idle(1);
        open(MainActivity.class);
        // A later change under Value must not start home a second time.
        value().child("AppName").setValue("Other");
        idle(1);
        assertNull(nextStarted());
    }

    @Test
    public void newerVersionAsksForUpdate() {
        // With version "2" stored, the splash opens no screen after its wait and shows an update
        // dialog instead; its positive button opens the store page of this package.
        value().child("version").setValue("2");
        Robolectric.buildActivity(SplashScreen.class).setup();
        idle(1);
        assertNull(nextStarted());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the click posted before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.talvitia.spintoearn", intent.getDataString());
    }

    @Test
    public void pushReachesHandler() throws Exception {
        // deliver only reaches a handler registered through the stub's Builder.init, so this
        // passes only if the app registered one before the test body runs.
        OneSignal.deliver("n-1", new JSONObject().put("customkey", "bonus"));
        List<String> logged = new ArrayList<>();
        // ShadowLog keeps Log calls by tag, so the handler's messages are looked up there.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OneSignalExample")) {
            logged.add(item.msg);
        }
        assertTrue(logged.contains("NotificationID received: n-1"));
        assertTrue(logged.contains("customkey set with value: bonus"));
    }

    @Test
    public void homeResetsOnANewDayAndOpensScreens() {
        // Building home runs CheckDate; by the asserts below it sets spins to 36, spin to -1,
        // scratches to 15, scratch position to 0 and the completion mark to empty, and leaves the
        // 1234 coins alone.
        Preference.setMainCoin(1234);
        Preference.setSpinCount(0);
        Preference.setSpin(3);
        Preference.setTotalScratch(0);
        Preference.setScratchPosition(15);
        Preference.setCompleteScratch("complete");
        MainActivity home = home();
        assertEquals("1234", text(home, R.id.txtCoin));
        assertEquals(36, Preference.getSpinCount());
        assertEquals(-1, Preference.getSpin());
        assertEquals(15, Preference.getTotalScratch());
        assertEquals(0, Preference.getScratchPosition());
        assertEquals("", Preference.getCompleteScratch());

        // A second home leaves the count of 2 as it is, so CheckDate does not reset again on a
        // later start here.
        Preference.setSpinCount(2);
        home = home();
        assertEquals(2, Preference.getSpinCount());
        // Each click leaves one intent, which open consumes before the next click, so each button
        // is checked against its own screen.
        click(home, R.id.btnSpin);
        open(SpinScreen.class);
        click(home, R.id.btnScratch);
        open(ScratchScreen.class);
        click(home, R.id.btnRedeem);
        open(RedeemScreen.class);
    }

    /** Opens the spin screen from home and plays once; returns the screen. */
    private static SpinScreen spin() {
        click(home(), R.id.btnSpin);
        SpinScreen spin = open(SpinScreen.class);
        // The spin's outcome only arrives once the caller advances the looper, as the tests do
        // with idle(5).
        click(spin, R.id.play);
        return spin;
    }

    @Test
    public void spinAddsTheSegmentsCoins() {
        int coins = Preference.getMainCoin();
        SpinScreen spin = spin();
        // btnPlay is a static field of SpinScreen, so it can be checked without holding the
        // screen; it stays disabled while the wheel turns.
        assertFalse(SpinScreen.btnPlay.isEnabled());
        // Back is refused mid-spin: a toast shows, the screen stays open and nothing new is
        // started.
        spin.onBackPressed();
        assertEquals("Please Wait...", ShadowToast.getTextOfLatestToast());
        assertFalse(spin.isFinishing());
        assertNull(nextStarted());

        // Five virtual seconds let the spin finish; the won amount arrives as the spin_coin string
        // extra of the CongratulationScreen intent and is already added to the balance and the
        // coin text.
        idle(5);
        Intent won = nextStarted();
        assertEquals(CongratulationScreen.class.getName(), won.getComponent().getClassName());
        int segment = Integer.parseInt(won.getStringExtra("spin_coin"));
        assertEquals(coins + segment, Preference.getMainCoin());
        assertEquals("" + (coins + segment), text(spin, R.id.txtCoin));
        // The home reset gives 36 spins, as the home test shows, so one play leaves 35.
        assertEquals("Spin - 35", text(spin, R.id.txtSpinCount));

        // With no spins left, a finished spin shows a dialog instead of the reward screen, and the
        // count stays at 0 rather than going below it.
        Preference.setSpinCount(0);
        spin();
        idle(5);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted());
        assertEquals(0, Preference.getSpinCount());
    }

    @Test
    public void congratulationShowsTheWinAndFreesPlay() {
        spin();
        idle(5);
        CongratulationScreen congratulation = open(CongratulationScreen.class);
        String coins = congratulation.getIntent().getStringExtra("spin_coin");
        assertEquals("You got " + coins + " coins for spin", text(congratulation, R.id.txtCongText));
        assertEquals("" + Preference.getMainCoin(), text(congratulation, R.id.txtCoin));
        // bt_yes both finishes this screen and re-enables the static play button that the spin
        // disabled.
        click(congratulation, R.id.bt_yes);
        assertTrue(congratulation.isFinishing());
        assertTrue(SpinScreen.btnPlay.isEnabled());
    }

    /** Moves a finger across the card, row by row. */
    private static void scratch(View card) {
        // Eight left-to-right strokes, at 0, 1/8, 2/8 and so on of the height. On the stub's 10x10
        // grid a stroke clears its own row and the rows either side, so the strokes at 0, 1.25,
        // 2.5 and 3.75 cells down clear rows 0 to 4, half the card, which reveals it.
        for (float y = 0; y < card.getHeight(); y += card.getHeight() / 8f) {
            long now = SystemClock.uptimeMillis();
            card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, card.getWidth() - 1, y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, card.getWidth() - 1, y, 0));
        }
    }

    @Test
    public void scratchRevealsTheCardsCoins() {
        click(home(), R.id.btnScratch);
        ScratchScreen scratch = open(ScratchScreen.class);
        // After the home reset 15 scratches are left, and Next stays disabled until the card is
        // revealed.
        assertEquals("Scratch left - 15", text(scratch, R.id.txtCountScratch));
        assertFalse(scratch.findViewById(R.id.btnNext).isEnabled());
        scratch(scratch.findViewById(R.id.scratch_view));
        // The balance is still 1050 after this second pass, so a card pays only once, however long
        // it is scratched.
        scratch(scratch.findViewById(R.id.scratch_view));
        assertEquals(1050, Preference.getMainCoin());
        assertEquals("1050", text(scratch, R.id.txtCoin));
        assertTrue(scratch.findViewById(R.id.btnNext).isEnabled());

        // Next starts a fresh ScratchScreen whose count is one lower and whose card shows the
        // following card's text.
        click(scratch, R.id.btnNext);
        ScratchScreen next = open(ScratchScreen.class);
        assertEquals("Scratch left - 14", text(next, R.id.txtCountScratch));
        assertEquals("80", text(next, R.id.scratch_view));

        // Position 15 means all of the day's scratches are used, so a screen built now shows the
        // completed dialog at once.
        Preference.setScratchPosition(15);
        Robolectric.buildActivity(ScratchScreen.class).setup();
        Dialog complete = ShadowDialog.getLatestDialog();
        assertTrue(complete.isShowing());
        assertEquals("Today's Scratch completed,try tomorrow",
                ((TextView) complete.findViewById(R.id.txtClaimText)).getText().toString());
    }

    /** Opens the redeem screen from home. */
    private static RedeemScreen redeem() {
        click(home(), R.id.btnRedeem);
        return open(RedeemScreen.class);
    }

    @Test
    public void redeemListsOptionsAndOpensWithdraw() {
        // The list shows one row per entry of the redeem array, and tapping row 1 sends that entry
        // unchanged as the rupee extra.
        String[] options = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.redeem);
        RecyclerView list = redeem().findViewById(R.id.recyclerView);
        assertEquals(options.length, list.getChildCount());
        list.getChildAt(1).performClick();
        assertEquals(options[1], open(WithDrawScreen.class).getIntent().getStringExtra("rupee"));
    }

    @Test
    public void withdrawStoresTheRequestOnce() throws Exception {
        final List<DataSnapshot> requests = new ArrayList<>();
        // The stub calls the listener once at once with the current MobileNumber value and again
        // on every write under it, so the list counts deliveries.
        FirebaseDatabase.getInstance().getReference("MobileNumber").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                requests.add(dataSnapshot);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        RecyclerView list = redeem().findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        WithDrawScreen withdraw = open(WithDrawScreen.class);
        // The cost is the rupee entry times 10000 coins, so an entry of 2 would cost 20000.
        int cost = Integer.parseInt(withdraw.getIntent().getStringExtra("rupee")) * 10000;
        assertEquals("Redeem - " + cost, text(withdraw, R.id.btnRedeem));

        // The checks run in order, name, then mobile number, then balance; each refusal shows its
        // own toast and stops there.
        click(withdraw, R.id.btnRedeem);
        assertEquals("Please enter valid name", ShadowToast.getTextOfLatestToast());
        ((TextView) withdraw.findViewById(R.id.edtName)).setText("Asha");
        click(withdraw, R.id.btnRedeem);
        assertEquals("Please enter valid mobile number", ShadowToast.getTextOfLatestToast());
        ((TextView) withdraw.findViewById(R.id.edtMobileNumber)).setText("9876543210");
        click(withdraw, R.id.btnRedeem);
        assertEquals("Please Complete " + cost + " Coins", ShadowToast.getTextOfLatestToast());
        // Still only the first delivery, so none of the refused attempts wrote to MobileNumber.
        assertEquals(1, requests.size());

        // With the cost plus 500 coins the request goes through: the cost is taken off, leaving
        // 500, and both fields are cleared.
        Preference.setMainCoin(cost + 500);
        click(withdraw, R.id.btnRedeem);
        assertEquals(500, Preference.getMainCoin());
        assertEquals("500", text(withdraw, R.id.txtCoin));
        assertEquals("", text(withdraw, R.id.edtName));
        assertEquals("", text(withdraw, R.id.edtMobileNumber));
        // The latest snapshot holds the whole MobileNumber node. Android's org.json keeps names in
        // insertion order, so its last name is the request just pushed.
        JSONObject all = requests.get(requests.size() - 1).getValue(JSONObject.class);
        JSONObject request = all.getJSONObject(all.names().getString(all.length() - 1));
        assertEquals("9876543210", request.getString("Number"));
        assertEquals("" + cost, request.getString("Coin"));
        assertEquals("Asha", request.getString("Name"));
        assertFalse(request.getString("Date").isEmpty());
    }

    @Test
    public void adProgressGoesAfterTwoSeconds() {
        redeem();
        // Utils.pdialog is a static dialog that opening the redeem screen shows; after two virtual
        // seconds it is gone.
        assertTrue(Utils.pdialog.isShowing());
        idle(2);
        assertFalse(Utils.pdialog.isShowing());
    }
}
