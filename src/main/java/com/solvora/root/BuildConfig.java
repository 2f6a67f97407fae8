package com.solvora.root;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solvora.jc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gaApk";
  public static final String FLAVOR_brand = "ga";
  public static final String FLAVOR_type = "apk";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "0.8.0";
}
