/*
 * Singleton that checks a package list sent by the server against the apps installed on the device
 * and remembers the first match for later reports.
 */
package com.xm.ark.deviceActivate;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.device.AppUtils;

import java.util.List;

/**
 * 归因包名配置
 * 激活接口下发包名列表, 本机装有其中的应用时按自然量处理, 并在再次上报时带上命中的包名
 */
public class AttributionConfig {

    private static final AttributionConfig INSTANCE = new AttributionConfig();

    private volatile String matchedPackage;

    private AttributionConfig() {
    }

    public static AttributionConfig getInstance() {
        return INSTANCE;
    }

    /**
     * 包名列表中是否有本机已安装的应用
     */
    public boolean matchesPackageList(List<String> packageNameList) {
        if (packageNameList == null || packageNameList.isEmpty()) {
            return false;
        }
        // Stops at the first installed package in list order; for example, with [a, b] and both
        // installed, a is recorded.
        for (String packageName : packageNameList) {
            if (AppUtils.isAppInstall(AdCoreManager.getApplication(), packageName)) {
                matchedPackage = packageName;
                return true;
            }
        }
        // A miss leaves any earlier match in place, so getMatchedPackage may still return a
        // previous hit.
        return false;
    }

    /**
     * 命中的包名
     */
    public String getMatchedPackage() {
        return matchedPackage;
    }

    /**
     * 激活上报带上的归因信息: 命中的包名
     */
    public String getAttribution() {
        // Returns the same value as getMatchedPackage.
        return matchedPackage;
    }
}
