/*
 * Looks up SDK version info for an ad source by reflection. It finds the AdSource for the type and
 * reads VERSION_CODE and VERSION_NAME from the BuildConfig class in that source's package. Any
 * failure gives null.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSourceManager;

import java.lang.reflect.Field;

/**
 * 广告源所在组件的SDK版本信息
 */
public final class AdLoaderRegistry {

    private AdLoaderRegistry() {
    }

    /**
     * 读取广告源组件 BuildConfig 中的版本，找不到时返回 null
     */
    public static VersionInfo getVersionInfo(String sourceType) {
        AdSource source;
        try {
            // If the manager cannot supply an instance and throws, that counts as no version info.
            source = AdSourceManager.requireInstance().getSource(sourceType);
        } catch (RuntimeException e) {
            return null;
        }
        // A class may report no package, which leaves no BuildConfig name to build.
        if (source == null || source.getClass().getPackage() == null) {
            return null;
        }
        try {
            // A source class in package p is read from p.BuildConfig.
            Class<?> config = Class.forName(source.getClass().getPackage().getName() + ".BuildConfig");
            Field codeField = config.getDeclaredField("VERSION_CODE");
            Field nameField = config.getDeclaredField("VERSION_NAME");
            VersionInfo info = new VersionInfo();
            // Static fields are read with a null receiver. A missing class, a missing field or a
            // wrong type lands in the catch and returns null.
            info.versionCode = (Integer) codeField.get(null);
            info.versionName = (String) nameField.get(null);
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 广告源要求的最低版本；没有要求时版本号为 0
     */
    public static VersionInfo getRequiredVersion(String sourceType) {
        // Ignores sourceType and always returns a new instance with code 0 and a null name.
        return new VersionInfo();
    }

    public static class VersionInfo {
        public int versionCode;
        public String versionName;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersion() {
            // Same value as getVersionCode.
            return versionCode;
        }

        public String getDescription() {
            return formatVersion();
        }

        public String formatVersion() {
            // Name "1.2" and code 12 give "1.2(12)"; an unset instance prints "null(0)".
            return versionName + "(" + versionCode + ")";
        }
    }
}
