package com.honeywell.wholesale;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.honeywell.wholesale.release";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 715;
  public static final String VERSION_NAME = "7.1.5";
  public static final boolean IS_PRODUCTION = true;
  public static final boolean LOG_DEBUG = true;
  public static final boolean NET_DEBUG = true;
}
