package com.sg.brironor.chuanshanjiaad;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sg.brironor.chuanshanjiaad";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "free";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String APP_ID = "YOUR_APP_ID";
  public static final String BANNER_POS_ID = "YOUR_BANNER_POS_ID";
  public static final String INTERSTITIAL_POS_ID = "YOUR_INTERSTITIAL_POS_ID";
  public static final String RWDVd_POS_ID = "YOUR_REWARDED_VIDEO_POS_ID";
  public static final String SPLASH_ID = "YOUR_SPLASH_ID";
  public static final String orientation = "portrait";
  public static final String MAIN_ACTIVITY = "org.cocos2dx.javascript.AppActivity";
}
