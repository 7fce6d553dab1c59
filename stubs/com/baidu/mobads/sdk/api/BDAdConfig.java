// Stand-in for the Baidu ad SDK's BDAdConfig (com.baidu.mobads.sdk.api), which can't be had:
// the init settings that baiduSource builds. init() has nothing to start: the stand-in serves no ads.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {

    private BDAdConfig() {
    }

    public void init() {
    }

    public static class Builder {
        private String appName;
        private String appsid;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}
