package soldeno;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.acme.soldeno_lib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "demoOppo";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Field from product flavor: demoOppo
  public static final String FLAVOR_app = "demo";
  // Field from product flavor: demoOppo
  public static final String FLAVOR_channel = "oppo";
}
