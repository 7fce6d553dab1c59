/*
 * Stand-in for the ByteDance UROI statistics SDK's ad enums (not served): the ad network, the ad
 * operation and the price type of an ad event, as StatisticsManager and AdLoader name them.
 */
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public class UROIAdEnum {

    /** 广告平台 */
    public enum ADN {
        bytedance_pangle, gdt, baidu, other
    }

    /** 广告操作 */
    public enum Operate {
        ad_request, ad_fill, ad_show, ad_click
    }

    /** 价格类型 */
    public enum UnionType {
        unknown_price, waterfall_target
    }
}
