package com.bradevik;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
