package com.midarel.ai;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.midarel.ai";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1050;
  public static final String VERSION_NAME = "1.0.50";
}
