/*
 * Adapts AdCoreManager's static state and its SceneAdParams to IModuleSceneAdService, with most
 * methods forwarding a single call. Methods that read SceneAdParams return 0 or null while no
 * params are set, instead of failing. The SDK version name and code come from BuildConfig at build
 * time. Shared identifiers come from AdCoreManager's mdid info and from DeviceIdManager.
 */
package com.xm.ark.adcore.core;

import android.app.Application;
import android.content.Context;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.csjcore.BuildConfig;

import java.util.List;

import org.json.JSONObject;

import unnamed.AdConfigCache;
import unnamed.DeviceIdManager;

/**
 * 基础层所需的 SDK 核心服务：取自 {@link AdCoreManager} 与其 {@link SceneAdParams}
 */
public class SceneAdModuleService extends BaseModuleService implements IModuleSceneAdService {

    @Override
    public Application getApplication() {
        return AdCoreManager.getApplication();
    }

    @Override
    public Context getApplicationContext() {
        return AdCoreManager.getApplication();
    }

    @Override
    public int getNetMode() {
        return AdCoreManager.getNetMode();
    }

    @Override
    public boolean isTest() {
        // Reports test mode whenever the net mode is not the default one.
        return AdCoreManager.isNonDefaultNetMode();
    }

    @Override
    public boolean isDebug() {
        return AdCoreManager.isDebug();
    }

    @Override
    public boolean isOnlyPreInit() {
        // True in the window after OAID initialization has finished but before full
        // initialization; during that window isDisableAndroidId is true as well.
        return AdCoreManager.isOaidInitialized() && !AdCoreManager.isInitialized();
    }

    @Override
    public boolean isDisableAndroidId() {
        // Android ID is disabled for exactly the pre-init phase.
        return isOnlyPreInit();
    }

    @Override
    public boolean isSceneAdParamEmpty() {
        // Absent SceneAdParams count as empty.
        return AdCoreManager.getSceneParams() == null;
    }

    @Override
    public String getPrdId() {
        return AdCoreManager.getProductId();
    }

    @Override
    public String getCurChannel() {
        return AdCoreManager.getChannel();
    }

    @Override
    public String getActivityChannel() {
        return AdCoreManager.getActivityChannel();
    }

    @Override
    public String getSDKVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    @Override
    public int getSDKVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    @Override
    public int getAppPversionCode() {
        SceneAdParams params = AdCoreManager.getSceneParams();
        // 0 when no params are set.
        return params == null ? 0 : params.getAppPversionCode();
    }

    @Override
    public String getOaId() {
        return AdCoreManager.getMdidInfo().getOaid();
    }

    @Override
    public String getCdId() {
        return AdCoreManager.getMdidInfo().getCdid();
    }

    @Override
    public String getMidInfoDeviceId() {
        return AdCoreManager.getMdidInfo().getDeviceid();
    }

    @Override
    public String getShumeiDeviceId() {
        // This identifier comes from the DeviceIdManager singleton, not from AdCoreManager.
        return DeviceIdManager.getInstance().getDeviceId();
    }

    /**
     * 启动来源没有记录
     */
    @Override
    public String getStartFrom() {
        return null;
    }

    @Override
    public JSONObject getRequestHeader() {
        return AdCoreManager.buildRequestHeader();
    }

    @Override
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        SceneAdParams params = AdCoreManager.getSceneParams();
        return params == null ? null : params.getThirdPartyStatisticsClass();
    }

    /**
     * 穿山甲 UROI SDK 没有集成
     */
    @Override
    public boolean hasCsjUroiSdkInit() {
        return false;
    }

    @Override
    public List<String> getFilterUploadEventList() {
        GlobalConfigBean config = AdConfigCache.loadGlobalConfig();
        // Read from the cached global config; null when no config is cached.
        return config == null ? null : config.filterUploadEventList;
    }

    @Override
    public String getAgreementPageUrl() {
        SceneAdParams params = AdCoreManager.getSceneParams();
        return params == null ? null : params.getAgreementPageUrl();
    }

    @Override
    public String getPolicyPageUrl() {
        SceneAdParams params = AdCoreManager.getSceneParams();
        return params == null ? null : params.getPolicyPageUrl();
    }

    @Override
    public void launch(Context context, String route) {
        AdCoreManager.openLaunchPage(context, route);
    }

    @Override
    public void trackEvent(String event, JSONObject properties) {
        AdCoreManager.trackEvent(event, properties);
    }

    @Override
    public void trackError(JSONObject error) {
        // Errors go to reportEvent, not trackEvent, passing the JSON through unchanged.
        AdCoreManager.reportEvent(error);
    }
}
