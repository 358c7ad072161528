package xyz.security.vpn.android.metro;

/** The build's constants, written by hand: this project is built with Maven, not the Android plugin. */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "xyz.security.vpn.android.metro";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  /** The backend the app talks to: the stand-in in stubs/server on this machine. */
  public static final String BACKEND_URL = "http://127.0.0.1:8580/";
}
