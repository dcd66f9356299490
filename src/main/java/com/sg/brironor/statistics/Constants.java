/*
 * Holds the mutable static settings that the ad adapter reads: the app id, the position id for
 * each ad kind and the orientation string.
 */
package com.sg.brironor.statistics;

public final class Constants {

    // Activity类名
    public static String MAIN_ACTIVITY = "";
    // APP ID
     public static String APP_ID = "YOUR_APP_ID";

    // Splash
    public static String SPLASH_ID = "";
    // Banner
    public static String BANNER_POS_ID = "0";
    // Full-screen
    public static String INTERSTITIAL_POS_ID = "0";
    // Video
    public static String RWDVd_POS_ID = "0";

    public static String orientation = "";

}
