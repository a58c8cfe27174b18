package com.rk.xededitor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.rk.xededitor";
  public static final String BUILD_TYPE = "release";
  public static final String GIT_COMMIT_DATE = "2025-12-18T01:00:20Z";
  public static final String GIT_COMMIT_HASH = "4e3f6c0e197b5ce7934abd4984648874d05e2e64";
  public static final String GIT_SHORT_COMMIT_HASH = "4e3f6c0e";
}
