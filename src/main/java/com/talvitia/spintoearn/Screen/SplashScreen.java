/*
 * Startup screen. It initializes Appnext, reads the "Value" node from Firebase once and copies its
 * ad and app settings into Preference, then initializes StartApp. It then compares the installed
 * versionCode with the remote "version" value. An older install gets an update dialog and stays
 * here; otherwise MainActivity opens after one second and the splash finishes. Navigation happens
 * only inside the Firebase data callback.
 */
package com.talvitia.spintoearn.Screen;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.appnext.base.Appnext;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.talvitia.spintoearn.CommonClass.Preference;
import com.talvitia.spintoearn.R;

public class SplashScreen extends AppCompatActivity {

    /**
     * Each field holds one value read from the Firebase snapshot and is filled inside the data
     * callback.
     */
    String FBBanner, FBInterstitial, FBNative, GBanner, GInterstitial, GNative, GRewardVideo, AdType, Version, logo, AppName, AppLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //hide the title bar and the status bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        Appnext.init(this);

        // A single-value listener fires once with the current snapshot and then detaches, so later
        // remote changes are not picked up here.
        FirebaseDatabase.getInstance().getReference("Value").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Firebase returns null for a missing child, and any such null is passed to
                // Preference as it is.
                FBBanner = dataSnapshot.child("FBBanner").getValue(String.class);
                FBInterstitial = dataSnapshot.child("FBInterstitial").getValue(String.class);
                FBNative = dataSnapshot.child("FBNative").getValue(String.class);
                GNative = dataSnapshot.child("GNative").getValue(String.class);
                GBanner = dataSnapshot.child("GBanner").getValue(String.class);
                GInterstitial = dataSnapshot.child("GInterstitial").getValue(String.class);
                GRewardVideo = dataSnapshot.child("GRewardVideo").getValue(String.class);
                AdType = dataSnapshot.child("AdType").getValue(String.class);
                Version = dataSnapshot.child("version").getValue(String.class);
                logo = dataSnapshot.child("logo").getValue(String.class);
                AppName = dataSnapshot.child("AppName").getValue(String.class);
                AppLink = dataSnapshot.child("AppLink").getValue(String.class);

                Preference.setFBBanner(FBBanner);
                Preference.setFBInterstitial(FBInterstitial);
                Preference.setFBNative(FBNative);
                Preference.setGNative(GNative);
                Preference.setGBanner(GBanner);
                Preference.setGInterstitial(GInterstitial);
                Preference.setGRewardVideo(GRewardVideo);
                Preference.setAdType(AdType);
                Preference.setLogo(logo);
                Preference.setAppName(AppName);
                Preference.setAppLink(AppLink);

                //StartApp app ID
                StartAppSDK.init(SplashScreen.this, "YOUR_STARTAPP_APP_ID", true);

                try {
                    // The installed versionCode is compared as an int with the parsed remote
                    // value. For example, installed 3 with remote "4" shows the update dialog,
                    // while remote "3" or "2" goes on to MainActivity.
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    int version = pInfo.versionCode;
                    // The remote version must be a decimal integer string; only
                    // NameNotFoundException is caught around this block.
                    int intVersion = Integer.parseInt(Version);
                    if (version < intVersion) {
                        UpdateDialog();
                    } else {
                        // After a one-second delay MainActivity starts, and finish() removes the
                        // splash from the back stack so back does not return to it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }, 1000);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


    }

    /**
     * Shows a dialog with a single Update button. It first tries the market: scheme, which needs
     * an installed store app to handle it.
     */
    void UpdateDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Update application and get new futures.")
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException anfe) {
                            // When no app handles the market: scheme, the same package id is
                            // opened on the store's web page instead.
                            final String appPackageName = getPackageName();
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

                        }
                    }
                }).show();
    }

}
