/*
 * Lists the ad-source modules whose versions must be checked, each with a module name, the class
 * that records its version, a minimum version code and the matching version name.
 */
package com.xm.ark.debug.check;

/**
 * 需要校验版本的广告源模块：模块名、记录其版本的类、要求的最低版本
 */
enum CheckAdType {
    /**
     * The code and the name describe the same minimum: 21162 goes with 2.11.6.2.
     */
    CSJ("csjcore", "com.xm.ark.csjcore.BuildConfig", 21162, "2.11.6.2");

    private final String name;
    private final String fileName;
    private final int minVersionCode;
    private final String version;

    CheckAdType(String name, String fileName, int minVersionCode, String version) {
        this.name = name;
        this.fileName = fileName;
        this.minVersionCode = minVersionCode;
        this.version = version;
    }

    String getName() {
        return name;
    }

    /**
     * 记录模块版本的类名
     */
    String getFileName() {
        return fileName;
    }

    int getMinVersionCode() {
        return minVersionCode;
    }

    /**
     * 要求的最低版本名
     */
    String getVersion() {
        return version;
    }
}
