package com.xm.ark.csjcore;

public final class BuildConfig {
    public static final int VERSION_CODE = 21162;
    public static final String VERSION_NAME = "2.11.6.2";
}
