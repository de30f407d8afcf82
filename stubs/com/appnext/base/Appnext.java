package com.appnext.base;

import android.content.Context;

/** Stand-in for the Appnext ad SDK, an ad service that is not rebuilt here: init does nothing. */
public class Appnext {

    public static void init(Context context) {
    }
}
