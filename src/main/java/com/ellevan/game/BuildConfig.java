package com.ellevan.game;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.secretofthepast.stories";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "t007_SecretOfPast_";
  public static final int VERSION_CODE = 64;
  public static final String VERSION_NAME = "1.31";
  public static final String ADM_IDINTERSTITIAL = "YOUR_ADMOB_INTERSTITIAL_ID";
  public static final String ADM_banner = "YOUR_ADMOB_BANNER_ID";
  public static final String ADM_NATIVE_1 = "YOUR_ADMOB_NATIVE_ID";
  public static final String ADM_NATIVE_FUll_Interstial = "YOUR_ADMOB_NATIVE_FULLSCREEN_ID";
  public static final String ADM_REW_VIDEO = "YOUR_ADMOB_REWARDED_VIDEO_ID";
  public static final boolean ADS_INT_ENABLED = true;
  public static final boolean IS_PRO = false;
  public static final String MARKET = "PLAYSTORE";
  public static final String ImaProdaja = "Da";
  public static final String HeyZap_ID = "YOUR_HEYZAP_ID";
  public static final String Notif_ID = "01011";
  public static final String fANALYTIC = "YOUR_ANALYTICS_KEY";
}
