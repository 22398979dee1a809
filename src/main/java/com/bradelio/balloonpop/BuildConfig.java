package com.bradelio.balloonpop;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
