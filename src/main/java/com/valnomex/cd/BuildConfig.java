package com.valnomex.cd;

/**
 * Автоматически генерируемый класс. Не изменяйте его.
 * Этот класс будет перезаписан при последующих сборках.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valnomex.cd";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 3949;
  public static final String VERSION_NAME = "0.3949";
}
