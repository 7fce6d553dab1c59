/*
 * Preload settings parsed from JSON: how many ad loads may run together (3 when absent) and which
 * ad positions to preload (empty list when absent).
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * 预加载配置：同时加载的队列大小与待预加载的广告位
 */
public class PreLoadBean {

    @JSONField(name = "adLoadQueueSize")
    public int adLoadQueueSize = 3;

    @JSONField(name = "positionList")
    public List<AdConfigBean> positionList = new ArrayList<>();

    public static class AdConfigBean {
        @JSONField(name = "adPosId")
        public String adPosId;

        @JSONField(name = "vAdPosId")
        public String vAdPosId;

        @Override
        public String toString() {
            // Joins both ids with a slash, so ids "a" and "b" print as "a/b"; an unset id prints
            // as "null".
            return adPosId + "/" + vAdPosId;
        }
    }
}
