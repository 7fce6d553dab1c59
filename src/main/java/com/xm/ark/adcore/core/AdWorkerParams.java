/*
 * Holds the settings for one ad request: scene, cache flags, banner container, a custom native
 * render factory, a marquee flag, draw-video button colours, a splash animation flag, tip text,
 * and a JSON object of extra tracking fields. Nearly every member is a plain getter or setter.
 * Only the event data has logic: markFromAdNotice creates it lazily, setEventDataJsonObject merges
 * into it on later calls, and resetEventDataJsonObject clears it so the next set starts fresh.
 */
package com.xm.ark.adcore.core;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.style.INativeAdRenderFactory;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告基础属性配置
 */
public class AdWorkerParams {

    private String adScene;

    /**
     * 是否缓存
     */
    private boolean isUseCache;

    /**
     * bannerContainer是banner广告的容器
     */
    private ViewGroup bannerContainer;
    /**
     * 是否强制缓存
     */
    private boolean forceCache;


    /*自定义样式*/
    private INativeAdRenderFactory cusStyleRenderFactory;

    private boolean disPlayMarquee;

    /**
     * 视频广告按钮颜色
     */
    private int[] drawVideoBtnColors;

    /**
     * 视频广告按钮的文字颜色
     */
    private int drawVideoBtnTextColor;

    /**
     * 开屏是否展示穿山甲的样式
     */
    private boolean shouldShowTTSplashAnim = false;

    /**
     * 数据埋点扩充字段
     */
    private JSONObject eventDataJsonObject;

    /**
     * 展示的广告文案
     */
    private String videoTips;


    /**
     * 在事件数据中标记来源为广告通知
     */
    public void markFromAdNotice() {

        // Created on demand so the notice flag can be recorded even when no extra data was set
        // beforehand.
        if (eventDataJsonObject == null) {
            eventDataJsonObject = new JSONObject();
        }

        try {
            // A JSONException is only printed, so the object is left as it was and the caller gets
            // no sign of the failure.
            eventDataJsonObject.put(StringDecoder.decode(""), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 重置事件数据
     */
    public void resetEventDataJsonObject() {
        // After this, the next setEventDataJsonObject keeps its argument as it is instead of
        // merging, and markFromAdNotice builds a new object.
        eventDataJsonObject = null;
    }

    /**
     * 设置扩展参数，已有数据时合并
     */
    public void setEventDataJsonObject(JSONObject json) {

        // The first call keeps the caller's object by reference, so a later markFromAdNotice
        // writes into that same instance. A null argument leaves the field null.
        if (this.eventDataJsonObject == null) {
            eventDataJsonObject = json;
        } else {
            // On later calls the field keeps pointing at the stored object, and the incoming json
            // is handed to mergeJsonObject as the first argument with the stored one second.
            StatisticsDataAUtils.mergeJsonObject(json, eventDataJsonObject);
        }
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    public String getAdScene() {
        return adScene;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }

    public boolean isUseCache() {
        return isUseCache;
    }

    public void setUseCache(boolean useCache) {
        isUseCache = useCache;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public boolean isForceCache() {
        return forceCache;
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }

    public INativeAdRenderFactory getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }

    public void setCusStyleRenderFactory(INativeAdRenderFactory cusStyleRenderFactory) {
        this.cusStyleRenderFactory = cusStyleRenderFactory;
    }

    public boolean isDisPlayMarquee() {
        return disPlayMarquee;
    }

    public void setDisPlayMarquee(boolean disPlayMarquee) {
        this.disPlayMarquee = disPlayMarquee;
    }

    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    /**
     * The array is kept by reference, so a caller who changes it afterwards also changes what this
     * object reports.
     */
    public void setDrawVideoBtnColors(int[] drawVideoBtnColors) {
        this.drawVideoBtnColors = drawVideoBtnColors;
    }

    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    public void setDrawVideoBtnTextColor(int drawVideoBtnTextColor) {
        this.drawVideoBtnTextColor = drawVideoBtnTextColor;
    }


    /**
     * 开屏广告是否展示穿山甲自带的样式动画
     */
    public boolean isShouldShowTTSplashAnim() {
        // False unless the setter is called, since the field starts out false.
        return shouldShowTTSplashAnim;
    }

    public void setShouldShowTTSplashAnim(boolean shouldShowTTSplashAnim) {
        this.shouldShowTTSplashAnim = shouldShowTTSplashAnim;
    }

    public String getVideoTips() {
        return videoTips;
    }

    /**
     * 自定义设置视频广告展示的文案
     *
     * @param videoTips 文案
     */
    public void setVideoTips(String videoTips) {
        this.videoTips = videoTips;
    }
}
