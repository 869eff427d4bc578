package com.example.particle;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "Love";
    public static final String APPLICATION_ID = "com.example.love.live.wallpaper";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "2.0";
    public static final int VERSION_CODE = 4;
}
