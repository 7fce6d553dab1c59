// Stand-in for the Tencent GDT ad SDK's GDTAdSdk (com.qq.e.comm.managers), which can't be had:
// its ad manager gives the buyer id for server-side bidding; a stand-in has none to give ("").
package com.qq.e.comm.managers;

import java.util.Map;

public final class GDTAdSdk {
    private static final AdManager MANAGER = new AdManager();

    private GDTAdSdk() {
    }

    public static AdManager getGDTAdManger() {
        return MANAGER;
    }

    public static final class AdManager {
        private AdManager() {
        }

        public String getBuyerId(Map<String, Object> params) {
            return "";
        }
    }
}
