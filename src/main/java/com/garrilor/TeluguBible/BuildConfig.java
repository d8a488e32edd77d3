package com.garrilor.TeluguBible;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garrilor.TeluguBible";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 91;
  public static final String VERSION_NAME = "5.4.6";
}
