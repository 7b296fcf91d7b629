package com.solnotec;

/**
 * Build constants the code reads, as the Android build would generate them for this app.
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.solnotec";
}
