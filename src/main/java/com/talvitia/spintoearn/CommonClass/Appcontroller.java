/*
 * Application subclass that keeps itself in a static field so static helpers such as Preference
 * can reach a Context, and that starts OneSignal push handling when the process launches. The
 * constructor and onCreate both store the instance, and getInstance and getApp read it back.
 * Incoming notifications go to an inner handler that only writes them to the log.
 */
package com.talvitia.spintoearn.CommonClass;

import android.app.Application;
import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class Appcontroller extends Application {

    public static Appcontroller application;

    public Appcontroller() {
        application = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Foreground notifications are shown as system notifications, and the device is
        // unsubscribed while notifications are disabled; the builder settings take effect at
        // init().
        OneSignal.startInit(this)
                .setNotificationReceivedHandler(new ExampleNotificationReceivedHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        application = this;
    }

    private class ExampleNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
        @Override
        public void notificationReceived(OSNotification notification) {
            JSONObject data = notification.payload.additionalData;
            String notificationID = notification.payload.notificationID;
            Log.d("OneSignalExample", "NotificationID received: " + notificationID);

            if (data != null) {
                // optString with a null fallback yields null when "customkey" is absent, so only a
                // present key is logged.
                String customKey = data.optString("customkey", null);
                if (customKey != null)
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);
            }

        }
    }

    public static synchronized Appcontroller getInstance() {
        return application;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Returns the stored instance; if none was stored yet, it builds one with the constructor,
     * which stores it in the same field.
     */
    public static Appcontroller getApp() {
        if (application == null) {
            application = new Appcontroller();
        }
        return application;
    }
}
