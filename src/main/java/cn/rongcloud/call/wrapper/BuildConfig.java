package cn.rongcloud.call.wrapper;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "cn.rongcloud.call.wrapper";
  public static final String BUILD_TYPE = "release";
}
