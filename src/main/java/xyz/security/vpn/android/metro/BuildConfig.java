package xyz.security.vpn.android.metro;

/** The build's constants, written by hand: this project is built with Maven, not the Android plugin. */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "xyz.security.vpn.android.metro";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
