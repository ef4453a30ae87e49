package com.ixledor.alienegg;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.ixledor.alienegg";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String UNITY_ADS_BANNER_PLACEMENT = "Banner_Android";

  public static final String UNITY_ADS_GAME_ID_ANDROID = "YOUR_UNITY_GAME_ID";

  public static final String UNITY_ADS_INTERSTITIAL_PLACEMENT = "Interstitial_Android";

  public static final String UNITY_ADS_REWARDED_PLACEMENT = "Rewarded_Android";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0.0";
}
