package com.milalia.eptt.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.milalia.eptt.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "eschatTouchConcourse";
  public static final int VERSION_CODE = 70968;
  public static final String VERSION_NAME = "32.1";
  public static final String FLAVOR_brand = "eschat";
  public static final String FLAVOR_builder = "concourse";
  public static final String FLAVOR_ui = "touch";
}
