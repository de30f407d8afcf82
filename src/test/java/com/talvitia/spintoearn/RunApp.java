/*
 * main runs the nested Host through JUnit and turns the outcome into the exit code, 0 only on
 * success, with failure traces sent to standard error. Host plays the device: it starts
 * SplashScreen, advances the looper one virtual second so the splash's timed hand-off fires, then
 * builds whatever screen the splash started, from that same intent, and walks its view tree,
 * printing the texts it finds.
 */
package com.talvitia.spintoearn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talvitia.spintoearn.Screen.SplashScreen;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as its host would, with Robolectric as the host: the launcher SplashScreen, then,
 * after its second, the screen it opens, whose texts and buttons are printed. Not a test.
 */
public class RunApp {

    public static void main(String[] args) {
        // Host runs under JUnit because RobolectricTestRunner only sets up the Android environment
        // for a test it runs itself; calling start() directly would have no Android runtime.
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void start() throws Exception {
            // The same media info the tests use, so sounds on the opened screens can prepare.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
            Robolectric.buildActivity(SplashScreen.class).setup();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) {
                throw new IllegalStateException("The splash opened no screen");
            }
            // asSubclass throws ClassCastException if the started component is not an Activity, so
            // buildActivity gets a properly typed class.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println(screen.getSimpleName() + ":");
            print(Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView());
        }

        private static void print(View view) {
            // Button is tested first because Button extends TextView; in the other order buttons
            // would print without brackets.
            if (view instanceof Button) {
                System.out.println("  [" + ((Button) view).getText() + "]");
            } else if (view instanceof TextView) {
                System.out.println("  " + ((TextView) view).getText());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
