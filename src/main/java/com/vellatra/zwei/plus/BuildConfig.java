package com.vellatra.zwei.plus;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
