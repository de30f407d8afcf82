package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the OneSignal push SDK, which doesn't run here. init() keeps the notification
 * handler; since no push service reaches this machine, deliver() plays its part and hands a
 * notification to that handler.
 */
public class OneSignal {

    public enum OSInFocusDisplayOption { Notification }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    private static NotificationReceivedHandler notificationReceivedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** The push service's part: a notification with this id and data (or none) arrives. */
    public static void deliver(String notificationID, JSONObject additionalData) {
        OSNotification notification = new OSNotification();
        notification.payload.notificationID = notificationID;
        notification.payload.additionalData = additionalData;
        if (notificationReceivedHandler != null) {
            notificationReceivedHandler.notificationReceived(notification);
        }
    }

    public static class Builder {
        private NotificationReceivedHandler handler;

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            this.handler = handler;
            return this;
        }

        /**
         * Ignored here; OneSignal uses it to set how notifications show while the app is open.
         */
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        public void init() {
            notificationReceivedHandler = handler;
        }
    }
}
