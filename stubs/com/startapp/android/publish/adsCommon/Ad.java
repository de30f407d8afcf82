package com.startapp.android.publish.adsCommon;

/** Stand-in for StartApp's Ad, the ad that a display listener is told about. */
public class Ad {
}
