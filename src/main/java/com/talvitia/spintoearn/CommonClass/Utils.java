/*
 * Shared UI helpers and global flags. A full-screen progress dialog is kept in a static field, and
 * StartAppFull shows it, waits two seconds, then shows a StartApp interstitial and hides the
 * dialog once the ad is displayed or fails to display. scrFlag and conFlag are toggled by
 * ScratchScreen and CongratulationScreen to decide on which visits an ad is shown.
 */
package com.talvitia.spintoearn.CommonClass;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.talvitia.spintoearn.R;

public class Utils {

    /**
     * Only one progress dialog is tracked; each ProgressDialog call replaces the reference, so
     * ProgressDismiss and the ad callbacks act on the latest one.
     */
    public static Dialog pdialog;
    public static String FbFail = "";
    public static String AdmobFail = "";
    public static boolean scrFlag = true;
    public static boolean conFlag = true;

    public static void ProgressDialog(Activity activity) {

        pdialog = new Dialog(activity);
        pdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pdialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        pdialog.setContentView(R.layout.custom_progress);
        // Not cancelable, so the back key cannot close it; only a dismiss call removes it.
        pdialog.setCancelable(false);
        pdialog.show();
    }

    public static void ProgressDismiss() {
        try {
            // Tolerates a call made before any dialog was created or after it has already been
            // hidden.
            if (pdialog != null) {
                if (pdialog.isShowing()) {
                    pdialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public static void StartAppFull(final Activity activity) {
        ProgressDialog(activity);
        // A Handler built without a Looper argument binds to the calling thread's looper, so
        // callers must run on a thread that has one, such as the main thread.
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // Runs 2000 ms after the progress dialog appears and builds the ad with the same
                // activity.
                final StartAppAd startAppAd = new StartAppAd(activity);
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        // The dialog is dismissed whether the ad is shown or not, so the screen is
                        // never left blocked by the non-cancelable dialog.
                        pdialog.dismiss();
                    }

                    @Override
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        pdialog.dismiss();
                    }
                });
            }
        }, 2000);
    }
}
