package scyy.scyx;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "scyy.scyx";
  public static final String BUILD_TYPE = "debug";
  public static final String BASE_URL = "http://203.0.113.10:8080/";
  public static final String API_URL = "app/";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
}
