/*
 * Static key-value access to the app's SharedPreferences store for the coin balance, spin and
 * scratch progress, and ad unit and app identifiers. Every getter and setter reopens the store
 * through get(), which relies on Appcontroller's static instance. Each setter writes one key with
 * commit(), so the value is on disk before the call returns. Each getter falls back to a fixed
 * default when its key has never been written.
 */
package com.talvitia.spintoearn.CommonClass;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference {

    // Key for shared preferences
    private static final String ScratchPosition = "ScratchPosition";
    private static final String MainCoin = "MainCoin";
    private static final String SpinCount = "SpinCount";
    private static final String Spin = "Spin";
    private static final String FBBanner = "FBBanner";
    private static final String FBInterstitial = "FBInterstitial";
    private static final String FBNative = "FBNative";
    private static final String logo = "logo";
    private static final String AdType = "AdType";
    private static final String GBanner = "GBanner";
    private static final String GNative = "GNative";
    private static final String GInterstitial = "GInterstitial";
    private static final String GRewardVideo = "GRewardVideo";
    private static final String AppName = "AppName";
    private static final String AppLink = "AppLink";
    private static final String completeScratch = "completeScratch";
    private static final String TotalScratch = "TotalScratch";


    // Shared preferences store of the app
    private static SharedPreferences get() {
        // The file is named after the class's simple name, "Appcontroller", so this store is
        // separate from PrefManager's "polyspintowin" file.
        return Appcontroller.getApp().getSharedPreferences(Appcontroller.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    public static void setScratchPosition(int ScratchPosition1) {
        get().edit().putInt(ScratchPosition, ScratchPosition1).commit();
    }

    public static int getScratchPosition() {
        // The default of 0 points at the first entry of ScratchScreen's coin array.
        return get().getInt(ScratchPosition, 0);
    }

    public static void setMainCoin(int MainCoin1) {
        get().edit().putInt(MainCoin, MainCoin1).commit();
    }

    public static int getMainCoin() {
        // A new install starts with a balance of 1000 coins; ScratchScreen adds each revealed
        // reward to this value.
        return get().getInt(MainCoin, 1000);
    }

    public static void setSpinCount(int SpinCount1) {
        get().edit().putInt(SpinCount, SpinCount1).commit();
    }

    public static int getSpinCount() {
        // 36 matches the value PrefManager.CheckDate writes at each daily reset.
        return get().getInt(SpinCount, 36);
    }

    public static void setSpin(int Spin1) {
        get().edit().putInt(Spin, Spin1).commit();
    }

    public static int getSpin() {
        // -1 is both the default and the value the daily reset stores.
        return get().getInt(Spin, -1);
    }

    public static void setFBBanner(String FBBanner1) {
        get().edit().putString(FBBanner, FBBanner1).commit();
    }

    public static String getFBBanner() {
        // The ad unit and app getters below all return an empty string until their setter has been
        // called.
        return get().getString(FBBanner, "");
    }


    public static void setFBInterstitial(String FBInterstitial1) {
        get().edit().putString(FBInterstitial, FBInterstitial1).commit();
    }


    public static String getFBInterstitial() {
        return get().getString(FBInterstitial, "");
    }

    public static void setFBNative(String FBNative1) {
        get().edit().putString(FBNative, FBNative1).commit();
    }


    public static String getFBNative() {
        return get().getString(FBNative, "");
    }

    public static void setLogo(String logo1) {
        get().edit().putString(logo, logo1).commit();
    }


    public static String getLogo() {
        return get().getString(logo, "");
    }

    public static void setAdType(String AdType1) {
        get().edit().putString(AdType, AdType1).commit();
    }

    public static String getAdType() {
        // RedeemScreen reads this value before starting its ad.
        return get().getString(AdType, "");
    }

    public static void setGBanner(String GBanner1) {
        get().edit().putString(GBanner, GBanner1).commit();
    }

    public static String getGBanner() {
        return get().getString(GBanner, "");
    }


    public static void setGNative(String GNative1) {
        get().edit().putString(GNative, GNative1).commit();
    }


    public static String getGNative() {
        return get().getString(GNative, "");
    }

    public static void setGInterstitial(String GInterstitial1) {
        get().edit().putString(GInterstitial, GInterstitial1).commit();
    }


    public static String getGInterstitial() {
        return get().getString(GInterstitial, "");
    }

    public static void setAppName(String AppName1) {
        get().edit().putString(AppName, AppName1).commit();
    }


    public static String getAppName() {
        return get().getString(AppName, "");
    }

    public static void setAppLink(String AppLink1) {
        get().edit().putString(AppLink, AppLink1).commit();
    }

    public static String getAppLink() {
        return get().getString(AppLink, "");
    }

    public static void setGRewardVideo(String RewardVideo1) {
        get().edit().putString(GRewardVideo, RewardVideo1).commit();
    }

    public static String getGRewardVideo() {
        return get().getString(GRewardVideo, "");
    }

    public static void setCompleteScratch(String CompleteScratch1) {
        get().edit().putString(completeScratch, CompleteScratch1).commit();
    }

    public static String getCompleteScratch() {
        return get().getString(completeScratch, "");
    }

    public static void setTotalScratch(int TotalScratch1) {
        get().edit().putInt(TotalScratch, TotalScratch1).commit();
    }

    public static int getTotalScratch() {
        // ScratchScreen lowers this by one per revealed card; 15 is both the default and the daily
        // reset value.
        return get().getInt(TotalScratch, 15);
    }

}
