/*
 * Maps a product ID to a default ad position ID, with fastjson names matching the JSON keys.
 */
package com.xm.ark.adcore.ad.loader.config;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 渠道产品ID与默认广告位ID的对应关系
 */
public class AdProdID2PosAdIDBean {
    @JSONField(name = "productID")
    public String productID;

    @JSONField(name = "positionId")
    public String positionId;
}
