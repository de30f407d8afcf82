package com.onesignal;

import org.json.JSONObject;

/** Stand-in for OneSignal's OSNotificationPayload: a notification's id and extra data. */
public class OSNotificationPayload {
    public String notificationID;
    public JSONObject additionalData;
}
