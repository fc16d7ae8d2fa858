package com.melvomex.doctor.celebrity;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
