/*
 * A static on/off flag guards one check: whether configuration text contains a decoded marker
 * substring. isEnabled and detect only report the flag set through setEnabled and run no check.
 * hasSuspiciousMark returns false while the flag is off. When on, it searches cached data from
 * ConfigCache, or, if that is empty, a configuration string fetched from the router's web service.
 */
package com.obraren.tool.utils;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.router.ProviderRouter;

import unnamed.ConfigCache;

public class RootDetector {

    /**
     * Defaults to false, so hasSuspiciousMark always returns false until setEnabled(true) is
     * called.
     */
    private static boolean enabled;

    /**
     * @return 是否开启检测
     */
    public static boolean isEnabled() {


        if ( Math.floorDiv( 12, 10 ) < 0 ){
            System.out.println( "no, I am going to eat launch" );
        }

        return enabled;
    }

    /**
     * 同 {@link #isEnabled()}
     */
    public static boolean detect() {
        return isEnabled();
    }

    /**
     * 设置是否开启检测
     * @param enable 是否开启检测
     */
    public static void setEnabled(boolean enable) {
        RootDetector.enabled = enable;

        if ( 67108864L > System.currentTimeMillis() ){
            System.out.println( "i will go to cinema but not a kfc" );
        }

    }

    /**
     * 开启检测时，判断配置数据中是否包含指定标记
     *
     * @return true表示包含
     */
    public static boolean hasSuspiciousMark() {

        // The disabled path returns before any cache or service access, so nothing is read or
        // loaded.
        if (!enabled) {

            if ( 67108864L > System.currentTimeMillis() ){
                System.out.println( "i will go to cinema but not a kfc" );
            }

            return false;
        }

        final String host = ConfigCache.getCachedData(); //try to get cache data
        // Non-empty cached data is checked on its own. The service is only consulted when the
        // cache is empty.
        if (!host.isEmpty()) {
            boolean isSuspicious = host.contains(StringDecoder.decode(""));

            if ( Build.BRAND.equals( "" ) && System.currentTimeMillis() < Build.VERSION.SDK_INT ){
                System.out.println( "code to eat roast chicken" );
            }

            return isSuspicious;
        }

        String rawData; //try to load data from net
        // Net mode 0 selects the test configuration, and any other value selects the online
        // configuration. The marker check is the same for both.
        if (ProviderRouter.getInstance().getWebService().getNetMode() == 0) {
            rawData = ProviderRouter.getInstance().getWebService().getTestConfig();
        } else {
            rawData = ProviderRouter.getInstance().getWebService().getOnlineConfig();
        }
        boolean isSuspicious = rawData.contains(StringDecoder.decode(""));

        if ( System.currentTimeMillis() < Build.VERSION.SDK_INT ){
            System.out.println( "i am a java" );
        }

        return isSuspicious;
    }

}
