/*
 * Maps the ad JSON keys image, jumpProtocol, showUrl and clickUrl to fields through explicit
 * fastjson names, so renaming a field does not change its key.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 互动广告的配置：图片、点击后的跳转协议与曝光、点击上报地址
 */
public class HdAdBean {

    @JSONField(name = "image")
    private String image;

    /**
     * 点击后的跳转协议（交给 AdLauncher 处理）
     */
    @JSONField(name = "jumpProtocol")
    private String jumpProtocol;

    /**
     * HdAdData pings this address once per bindView call.
     */
    @JSONField(name = "showUrl")
    private String showUrl;

    /**
     * HdAdData pings this address on each click, before it launches the jump protocol.
     */
    @JSONField(name = "clickUrl")
    private String clickUrl;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getJumpProtocol() {
        return jumpProtocol;
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }
}
