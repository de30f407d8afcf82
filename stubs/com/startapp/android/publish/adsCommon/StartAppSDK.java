package com.startapp.android.publish.adsCommon;

import android.content.Context;

/** Stand-in for StartApp's ad SDK, an ad service that is not rebuilt here: init does nothing. */
public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
