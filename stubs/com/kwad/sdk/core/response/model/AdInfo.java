// Stand-in for the Kuaishou ad SDK's AdInfo (com.kwad.sdk.core.response.model), which can't be had:
// the advertiser data that BiddingRewardLoader reads from a loaded ad (never filled by the stand-in).
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
