package com.sellatia.penrose;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sellatia.penrose";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "5";
  public static final int VERSION_CODE = 5;
}
