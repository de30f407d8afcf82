package com.onesignal;

/** Stand-in for OneSignal's OSNotification: a received notification. */
public class OSNotification {
    public OSNotificationPayload payload = new OSNotificationPayload();
}
