/*
 * Declares what the SDK core exposes to lower layers: the application and its context, environment
 * and privacy flags, product and channel ids, SDK and app versions, several device identifiers,
 * the request header, agreement and policy page URLs, route-based page launching and event or
 * error tracking.
 */
package com.xm.ark.base.services;

import android.app.Application;
import android.content.Context;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.base.IModuleService;

import java.util.List;

import org.json.JSONObject;

/**
 * 描述: SDK 核心（初始化参数、设备标识、渠道等）提供给基础层的服务
 */
public interface IModuleSceneAdService extends IModuleService {

    /**
     * Both the Application and a plain Context are offered, so callers that need only a Context
     * can use getApplicationContext without a cast.
     */
    Application getApplication();

    Context getApplicationContext();

    /**
     * 网络环境，1 为正式服
     */
    int getNetMode();

    /**
     * 是否连接测试服
     */
    boolean isTest();

    boolean isDebug();

    /**
     * 是否只做了隐私协议同意前的预初始化
     */
    boolean isOnlyPreInit();

    /**
     * 是否不能使用 Android ID
     */
    boolean isDisableAndroidId();

    /**
     * 是否还没有传入初始化参数
     */
    boolean isSceneAdParamEmpty();

    String getPrdId();

    String getCurChannel();

    String getActivityChannel();

    String getSDKVersionName();

    int getSDKVersionCode();

    int getAppPversionCode();

    String getOaId();

    String getCdId();

    String getMidInfoDeviceId();

    String getShumeiDeviceId();

    /**
     * 本次启动的来源
     */
    String getStartFrom();

    JSONObject getRequestHeader();

    /**
     * Returns a Class rather than an instance, so the caller decides when to create the statistics
     * implementation.
     */
    Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass();

    boolean hasCsjUroiSdkInit();

    /**
     * 不需要上报的事件
     */
    List<String> getFilterUploadEventList();

    String getAgreementPageUrl();

    String getPolicyPageUrl();

    /**
     * 按路由 json 打开页面
     */
    void launch(Context context, String route);

    /**
     * Reports a named event together with a JSON object of its properties.
     */
    void trackEvent(String event, JSONObject properties);

    /**
     * Reports an error described entirely by one JSON object.
     */
    void trackError(JSONObject error);
}
