/*
 * Holds the SDK start-up settings as one object. Callers fill a nested Builder, and the rest of
 * the SDK reads the result through getters. Builder setters only record values. build() replaces
 * each tracked field the caller never set with its default...() result and passes everything to
 * the package-private constructor. toBuilder() goes the other way, so a copy can be edited and
 * rebuilt. Many ad-source ID getters pass the stored value to get(), which prefers a non-empty
 * appId, appKey or appSecret from the AdSourceConfigManager entry for that platform. Outside the
 * constructor this class reassigns only channel, activityChannel, userIdentify and
 * privacyPolicyListener, and edits only the per-source key map.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.log.LogConfigE;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdSourceConfigManager;
import unnamed.AidListener;
import unnamed.LaunchPageChecker;
import unnamed.PrejudgeNatureListener;
import unnamed.Refreshable;
import unnamed.ResultCallback;

/**
 * SDK 初始化参数。
 *
 * 广告源的 key 由 {@link AdSourceIDConfig} 与本 SceneAdParams 共同决定，
 * 两者都有配置时以 AdSourceIDConfig 中为准。
 */
public class SceneAdParams {

    public static final int FlAG_AUDIT_MODE_AUTO = 1;

    // 下面指定的三个 index，方便 get 使用
    public static final int APP_ID = 0;
    /**
     * APP_ID, APP_KEY and APP_SECRET are the idType values that get() switches on to pick appId,
     * appKey or appSecret from an AdSourceIDConfig. Any other idType except -1 matches no case and
     * leaves the candidate null, so the stored value comes back. -1 skips the config lookup
     * entirely.
     */
    public static final int APP_KEY = 1;
    public static final int APP_SECRET = 2;

    // 是否是测试模式
    private boolean isDebug;
    /**
     * 是否导入登陆模块
     */
    private boolean existsLoginModule;
    /**
     * 网络请求模式
     */
    private int netMode;
    /**
     * appid
     */
    private String xiaomiAppId;
    /**
     * appid
     */
    private String gdtAppId;
    /**
     * appid
     */
    private String csjAppId;
    /**
     * appid
     */
    private String csjMediationAppId;
    /**
     * appid
     */
    private String ymNovelAppId;
    /**
     * appid
     */
    private String baiduAppId;
    /**
     * appid
     */
    private String uMiAppId;
    /**
     * app secret
     */
    private String uMiAppSecret;
    /**
     * appid
     */
    private String dianjoyAppId;
    /**
     * appid
     */
    private String mercuryMediaId;
    /**
     * app key
     */
    private String mercuryMediaKey;
    /**
     * appid
     */
    private String oneWayAppId;
    /**
     * prdid
     */
    private String prdid;
    /**
     * 隐私政策地址
     */
    private String policyPageUrl;
    /**
     * 用户协议地址
     */
    private String agreementPageUrl;
    /**
     * 渠道号
     */
    private String channel;
    /**
     * 活动渠道号
     */
    private String activityChannel;

    /**
     * 用户标识
     */
    private String userIdentify;
    /**
     * 应用名称
     */
    private String appName;
    /**
     * 应用包名
     */
    private String appPackageName;
    /**
     * 应用版本号
     */
    private String appVersion;
    /**
     * 应用版本码
     */
    private int appVersionCode;
    /**
     * pversion
     */
    private int appPversionCode;

    /**
     * 微信appid
     */
    private String wxAppId;
    /**
     * 微信secret
     */
    private String wxSecret;

    /**
     * getBQGameAppid and getBQGameAppHost return these two fields unchanged. Neither getter goes
     * through get(), so no AdSourceIDConfig entry can replace them.
     */
    private String bQGameAppid;
    private String bQGameAppHost;

    /**
     * 货币单位
     */
    private String rewardUnit;
    /**
     * 登录跳转处理
     */
    private AdCoreManager.DoneCallback gotoLoginHandler;
    /**
     * 请求头组装
     */
    private RequestHeaderHandler requestHeaderHandler;

    // ----- start adsource

    private String mobvistaAppId;
    /**
     * Read back through getMobvistaAppKey, which calls get() with APP_KEY. A non-empty appKey in
     * the matching AdSourceIDConfig therefore takes precedence over the value stored here.
     */
    private String mobvistaAppKey;

    /**
     * The ID and key fields from here down to the mobtech pair are stored exactly as the builder
     * held them, null included. Whether a config entry can override one of them depends on the
     * getter that reads it, not on the field.
     */
    private String bingomobiAppId;
    private String tuiaAppKey;
    private String tongWanAppKey;
    private String kuaiShouAppId;
    private String kuaiShouAppKey;
    /**
     * getkuaiShouAppWebKey returns this field raw, while the two kuaiShou fields above it are
     * resolved through get().
     */
    private String kuaiShouAppWebKey;
    private String hongYiAppId;
    private String sigmobAppId;
    private String sigmobAppKey;
    private String adTalkAppKey;
    private String vloveplayerAppId;
    private String vloveplayerApiKey;
    private String kleinAppId;
    private String plbAppKey;
    private String umAppKey;
    private String umAppSecret;
    private String inmobiAppId;
    private String iqiyiAppId;
    private String mobtechAppKey;
    private String mobtechAppSecret;


    /**
     * The builder has no Set flag for this, so build() never substitutes a default. It stays false
     * unless needInitOaid(true) is called.
     */
    private boolean needInitOaid;

    /**
     * Filled from defaultYingyongbaoChannel() only when the builder never called
     * yingyongbaoChannel(). An explicit yingyongbaoChannel(null) call raises the flag and is kept
     * as null.
     */
    private String yingyongbaoChannel;

    /**
     * Same rule as the field above: the default applies only when xiaomiChannel() was never
     * called, and an explicit null is preserved.
     */
    private String xiaomiChannel;

    /**
     * Holds the caller's list reference as is. build() has no default for it, so it stays null
     * when never set, and getForbiddenOaidChannels returns that null.
     */
    private List<String> forbiddenOaidChannels;

    /**
     * 需要延迟隐私回调的渠道列表
     */
    private List<String> privacyDelayCallbackChannels;
    /**
     * Like needInitOaid, this has no default path in build(). It is false until
     * needRequestIMEI(true) is called.
     */
    private boolean needRequestIMEI;

    /**
     * 是否启用内部追踪
     */
    private boolean enableInnerTrack;
    /**
     * 野马 key
     */
    private String mustangAppKey;
    /**
     * 野马 securityKey
     */
    private String mustangSecurityKey;
    /**
     * OPPO appid
     */
    private String oppoAppId;

    /**
     * Read through getVivoAppId, which lets a non-empty appId from the matching AdSourceIDConfig
     * replace it.
     */
    private String vivoAppId;
    /**
     * 启动页的标语
     */
    private String SplashSlogan;

    /**
     * 是否启用内部归因
     *
     * 默认开启
     */
    private boolean enableInnerAttribution;
    /**
     * 是否允许使用基于地理位置信息的归因方案。
     */
    private boolean enableLocationAttribution;
    /**
     * 强制自然用户归因。
     *
     * 默认false
     */
    private boolean forceNatureUser;
    /**
     * WangMai app key
     */
    private String wangMaiAppKey;
    /**
     * WangMai apptoken
     */
    private String wangMaiApptoken;
    /**
     * 是否使用自定义 IMEI
     */
    @Deprecated
    private boolean useTTCustomImei;
    /**
     * 横幅内容
     */
    private String notificationContent;
    /**
     * 是否显示横幅推送
     */
    private boolean canShowNotification;

    /**
     * 数盟key
     */
    private String shuMengAppKey;
    /**
     * 数美appid
     */
    private String shumeiAppId;
    /**
     * 穿山甲游戏appId
     */
    private String csjGameAppId;
    /**
     * 穿山甲游戏广告位Id
     */
    private String csjGameMinimumAdId;
    /**
     * 横幅ui自定义
     */
    private RemoteViews notificationContentView;


    // 每个广告源需要的 key
    private Map<String, List<String>> mAppKeys;


    /**
     * A plain flag with no builder Set flag. It is false unless useLocalAndroid(true) was called.
     */
    private boolean useLocalAndroid;


    /**
     * 是否允许日志文件落地
     */
    private boolean canWriteLogFile;

    /**
     * 在查询本地广告缓存池时最大控制的有效时间。
     */
    private int maxAdCacheMinute;

    /**
     * flag 是否允许sdk使用渠道分组包机制
     *
     * 非必填项，默认为false
     */
    private boolean supportGroupPackages;

    /**
     * 是否启用 productId
     */
    private boolean enableProductId;

    /**
     * 监听使用时长的 Activity 全名
     */
    private String listenUsageTimeActivityFullName;
    /**
     * 是否启用 aid 风控
     */
    private boolean enableAidRiskManagement;
    /**
     * 创建SceneAdParams的公共配置选项。
     */
    private int flags;

    /**
     * 是否开启插件机制
     *
     * 默认开启
     */
    private boolean enablePlugin;


    /**
     * 第三方统计实现类
     */
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
    /**
     * 供宿主在触发登出逻辑前回调钩子
     */
    private Class<? extends IBeforeLogoutHint> beforeLogoutHint;
    /**
     * 当前步骤处理
     */
    private StepHandle<String> currentStepHandle;
    /**
     * 审核模式
     */
    private AuditModeHandler<Boolean> auditModeHandler;
    /**
     * 数盟的监听器
     */
    private ResultCallback shumengInitListener;
    /**
     * aid 监听器
     */
    private AidListener aidListener;

    /**
     * 隐私政策状态监听器。
     */
    private Refreshable privacyPolicyListener;

    /**
     * 主入口Activity
     */
    private Class<? extends Activity> mainActivityClass;

    /**
     * 启动页检查器
     */
    private Class<? extends LaunchPageChecker<Runnable>> launchPageChecker;
    /**
     * 自定义归因控制器
     */
    private PrejudgeNatureListener customAttributionController;

    /**
     * 公司名称
     */
    private String companyName;

    /**
     * 应用隐私政策分类
     */
    private String privacyCategory;


    /**
     *  日志配置
     */
    private LogConfigE[] logConfig;


    /**
     * 是否开启广告渠道的安装统计
     */
    private boolean enableAdClickStatisticsInstall;


    /**
     * 隐私模式
     */
    private int privacyMode;

    /**
     * The list reference is kept as supplied. It is null when the builder never received one,
     * because build() has no default for it.
     */
    private List<String> privacyActivityChannel;

    /**
     * 隐私对话框的样式
     */
    private int privacyDialogStyle;


    /**
     * 个性化激励视频额外参数
     */
    private RewardParamCreator extraRewardParamCreator;

    /**
     * Package-private, so code outside the package obtains instances only through
     * builder().build() or toBuilder().build(). The constructor stores each argument as given,
     * with no checks and no copies. Lists, the key map, the logConfig array and the handler
     * objects stay shared with whoever supplied them, so later changes to those objects show
     * through the getters.
     */
    SceneAdParams(int netMode, boolean isDebug, String xiaomiAppId, String gdtAppId, String csjAppId, String csjMediationAppId, String ymNovelAppId,
                  String baiduAppId, String uMiAppId, String uMiAppSecret, String dianjoyAppId, String mercuryMediaId, String mercuryMediaKey,
                  String oneWayAppId, String prdid, String policyPageUrl, String agreementPageUrl, String channel, String activityChannel,
                  String userIdentify, String appName, String appPackageName, String appVersion, int appVersionCode, int appPversionCode,
                  String wxAppId, String wxSecret, String bQGameAppid, String bQGameAppHost, String rewardUnit,
                  AdCoreManager.DoneCallback gotoLoginHandler, RequestHeaderHandler requestHeaderHandler, String mobvistaAppId,
                  String mobvistaAppKey, String bingomobiAppId, String tuiaAppKey, String tongWanAppKey, String kuaiShouAppId, String kuaiShouAppKey,
                  String kuaiShouAppWebKey, String hongYiAppId, String sigmobAppId, String sigmobAppKey, String adTalkAppKey,
                  String vloveplayerAppId, String vloveplayerApiKey, String kleinAppId, String plbAppKey, String umAppKey, String umAppSecret, String inmobiAppId, String iqiyiAppId, String mobtechAppKey, String mobtechAppSecret, boolean needInitOaid, String yingyongbaoChannel,
                  String xiaomiChannel, List<String> forbiddenOaidChannels, List<String> privacyDelayCallbackChannels,
                  boolean needRequestIMEI, boolean enableInnerTrack, String mustangAppKey, String mustangSecurityKey, String oppoAppId, String vivoAppId,
                  String splashSlogan, boolean enableInnerAttribution, boolean enableLocationAttribution, boolean forceNatureUser,
                  String wangMaiAppKey, String wangMaiApptoken, boolean useTTCustomImei, String notificationContent, boolean canShowNotification,
                  String shuMengAppKey, String shumeiAppId, String csjGameAppId, String csjGameMinimumAdId, RemoteViews notificationContentView,
                  boolean useLocalAndroid, boolean canWriteLogFile, int maxAdCacheMinute,
                  boolean supportGroupPackages, boolean enableProductId, String listenUsageTimeActivityFullName, boolean enableAidRiskManagement,
                  int flags, boolean enablePlugin, Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass,
                  Class<? extends IBeforeLogoutHint> beforeLogoutHint, StepHandle<String> currentStepHandle, AuditModeHandler<Boolean> auditModeHandler,
                  ResultCallback shumengInitListener, AidListener aidListener, Refreshable privacyPolicyListener,
                  Class<? extends Activity> mainActivityClass, Class<? extends LaunchPageChecker<Runnable>> launchPageChecker,
                  PrejudgeNatureListener customAttributionController, String companyName, String privacyCategory, LogConfigE[] logConfig,
                  boolean enableAdClickStatisticsInstall, int privacyMode, List<String> privacyActivityChannel, int privacyDialogStyle,
                  RewardParamCreator extraRewardParamCreator, boolean existsLoginModule, Map<String, List<String>> mAppKeys) {
        this.netMode = netMode;
        this.isDebug = isDebug;
        this.xiaomiAppId = xiaomiAppId;
        this.gdtAppId = gdtAppId;
        this.csjAppId = csjAppId;
        this.csjMediationAppId = csjMediationAppId;
        this.ymNovelAppId = ymNovelAppId;
        this.baiduAppId = baiduAppId;
        this.uMiAppId = uMiAppId;
        this.uMiAppSecret = uMiAppSecret;
        this.dianjoyAppId = dianjoyAppId;
        this.mercuryMediaId = mercuryMediaId;
        this.mercuryMediaKey = mercuryMediaKey;
        this.oneWayAppId = oneWayAppId;
        this.prdid = prdid;
        this.policyPageUrl = policyPageUrl;
        this.agreementPageUrl = agreementPageUrl;
        this.channel = channel;
        this.activityChannel = activityChannel;
        this.userIdentify = userIdentify;
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.appPversionCode = appPversionCode;
        this.wxAppId = wxAppId;
        this.wxSecret = wxSecret;
        this.bQGameAppid = bQGameAppid;
        this.bQGameAppHost = bQGameAppHost;
        this.rewardUnit = rewardUnit;
        this.gotoLoginHandler = gotoLoginHandler;
        this.requestHeaderHandler = requestHeaderHandler;
        this.mobvistaAppId = mobvistaAppId;
        this.mobvistaAppKey = mobvistaAppKey;
        this.bingomobiAppId = bingomobiAppId;
        this.tuiaAppKey = tuiaAppKey;
        this.tongWanAppKey = tongWanAppKey;
        this.kuaiShouAppId = kuaiShouAppId;
        this.kuaiShouAppKey = kuaiShouAppKey;
        this.kuaiShouAppWebKey = kuaiShouAppWebKey;
        this.hongYiAppId = hongYiAppId;
        this.sigmobAppId = sigmobAppId;
        this.sigmobAppKey = sigmobAppKey;
        this.adTalkAppKey = adTalkAppKey;
        this.vloveplayerAppId = vloveplayerAppId;
        this.vloveplayerApiKey = vloveplayerApiKey;
        this.kleinAppId = kleinAppId;
        this.plbAppKey = plbAppKey;
        this.umAppKey = umAppKey;
        this.umAppSecret = umAppSecret;
        this.inmobiAppId = inmobiAppId;
        this.iqiyiAppId = iqiyiAppId;
        this.mobtechAppKey = mobtechAppKey;
        this.mobtechAppSecret = mobtechAppSecret;
        this.needInitOaid = needInitOaid;
        this.yingyongbaoChannel = yingyongbaoChannel;
        this.xiaomiChannel = xiaomiChannel;
        this.forbiddenOaidChannels = forbiddenOaidChannels;
        this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
        this.needRequestIMEI = needRequestIMEI;
        this.enableInnerTrack = enableInnerTrack;
        this.mustangAppKey = mustangAppKey;
        this.mustangSecurityKey = mustangSecurityKey;
        this.oppoAppId = oppoAppId;
        this.vivoAppId = vivoAppId;
        // The field name is capitalised and the parameter name is not, so the unqualified name
        // already refers to the field and needs no this.
        SplashSlogan = splashSlogan;
        this.enableInnerAttribution = enableInnerAttribution;
        this.enableLocationAttribution = enableLocationAttribution;
        this.forceNatureUser = forceNatureUser;
        this.wangMaiAppKey = wangMaiAppKey;
        this.wangMaiApptoken = wangMaiApptoken;
        this.useTTCustomImei = useTTCustomImei;
        this.notificationContent = notificationContent;
        this.canShowNotification = canShowNotification;
        this.shuMengAppKey = shuMengAppKey;
        this.shumeiAppId = shumeiAppId;
        this.csjGameAppId = csjGameAppId;
        this.csjGameMinimumAdId = csjGameMinimumAdId;
        this.notificationContentView = notificationContentView;
        this.useLocalAndroid = useLocalAndroid;
        this.canWriteLogFile = canWriteLogFile;
        this.maxAdCacheMinute = maxAdCacheMinute;
        this.supportGroupPackages = supportGroupPackages;
        this.enableProductId = enableProductId;
        this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
        this.enableAidRiskManagement = enableAidRiskManagement;
        this.flags = flags;
        this.enablePlugin = enablePlugin;
        this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
        this.beforeLogoutHint = beforeLogoutHint;
        this.currentStepHandle = currentStepHandle;
        this.auditModeHandler = auditModeHandler;
        this.shumengInitListener = shumengInitListener;
        this.aidListener = aidListener;
        this.privacyPolicyListener = privacyPolicyListener;
        this.mainActivityClass = mainActivityClass;
        this.launchPageChecker = launchPageChecker;
        this.customAttributionController = customAttributionController;
        this.companyName = companyName;
        this.privacyCategory = privacyCategory;
        this.logConfig = logConfig;
        this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
        this.privacyMode = privacyMode;
        this.privacyActivityChannel = privacyActivityChannel;
        this.privacyDialogStyle = privacyDialogStyle;
        this.extraRewardParamCreator = extraRewardParamCreator;
        this.existsLoginModule = existsLoginModule;
        // The map stored here is the one getKeysByAdSource reads and setAppKeysByAdSource edits.
        // Whoever passed it in therefore sees those edits.
        this.mAppKeys = mAppKeys;
    }

    /**
     * Each call returns a fresh Builder whose Set flags are all false. Calling build() on it with
     * no setters yields every default...() value, and null, false or 0 for the untracked fields.
     */
    public static SceneAdParams.Builder builder() {
        return new SceneAdParams.Builder();
    }

    /**
     * Copies the raw fields, not the resolved getter results. A value that get() would override
     * from AdSourceIDConfig is carried over as stored. Every setter with a Set flag is called, so
     * build() on the copy keeps all current values and applies no defaults. The key map, lists and
     * the logConfig array are passed by reference, so the rebuilt object shares them with this
     * one, and setAppKeysByAdSource on either affects both.
     */
    public Builder toBuilder() {
        return new Builder().netMode(netMode).isDebug(isDebug).xiaomiAppId(xiaomiAppId).gdtAppId(gdtAppId)
                .csjAppId(csjAppId).csjMediationAppId(csjMediationAppId).ymNovelAppId(ymNovelAppId).baiduAppId(baiduAppId)
                .uMiAppId(uMiAppId).uMiAppSecret(uMiAppSecret).dianjoyAppId(dianjoyAppId).mercuryMediaId(mercuryMediaId)
                .mercuryMediaKey(mercuryMediaKey).oneWayAppId(oneWayAppId).prdid(prdid).policyPageUrl(policyPageUrl)
                .agreementPageUrl(agreementPageUrl).channel(channel).activityChannel(activityChannel).userIdentify(userIdentify)
                .appName(appName).appPackageName(appPackageName).appVersion(appVersion).appVersionCode(appVersionCode)
                .appPversionCode(appPversionCode).wxAppId(wxAppId).wxSecret(wxSecret).bQGameAppid(bQGameAppid)
                .bQGameAppHost(bQGameAppHost).rewardUnit(rewardUnit).gotoLoginHandler(gotoLoginHandler).requestHeaderHandler(requestHeaderHandler)
                .mobvistaAppId(mobvistaAppId).mobvistaAppKey(mobvistaAppKey).bingomobiAppId(bingomobiAppId).tuiaAppKey(tuiaAppKey)
                .tongWanAppKey(tongWanAppKey).kuaiShouAppId(kuaiShouAppId).kuaiShouAppKey(kuaiShouAppKey).kuaiShouAppWebKey(kuaiShouAppWebKey)
                .hongYiAppId(hongYiAppId).sigmobAppId(sigmobAppId).sigmobAppKey(sigmobAppKey).adTalkAppKey(adTalkAppKey)
                .vloveplayerAppId(vloveplayerAppId).vloveplayerApiKey(vloveplayerApiKey).kleinAppId(kleinAppId).plbAppKey(plbAppKey)
                .umAppKey(umAppKey).umAppSecret(umAppSecret).inmobiAppId(inmobiAppId).iqiyiAppId(iqiyiAppId)
                .mobtechAppKey(mobtechAppKey).mobtechAppSecret(mobtechAppSecret).needInitOaid(needInitOaid).yingyongbaoChannel(yingyongbaoChannel)
                .xiaomiChannel(xiaomiChannel).forbiddenOaidChannels(forbiddenOaidChannels).privacyDelayCallbackChannels(privacyDelayCallbackChannels)
                .needRequestIMEI(needRequestIMEI).enableInnerTrack(enableInnerTrack).mustangAppKey(mustangAppKey).mustangSecurityKey(mustangSecurityKey)
                .oppoAppId(oppoAppId).vivoAppId(vivoAppId).splashSlogan(SplashSlogan).enableInnerAttribution(enableInnerAttribution)
                .enableLocationAttribution(enableLocationAttribution).forceNatureUser(forceNatureUser).wangMaiAppKey(wangMaiAppKey)
                .wangMaiApptoken(wangMaiApptoken).useTTCustomImei(useTTCustomImei).notificationContent(notificationContent)
                .canShowNotification(canShowNotification).shuMengAppKey(shuMengAppKey).shumeiAppId(shumeiAppId).csjGameAppId(csjGameAppId)
                .csjGameMinimumAdId(csjGameMinimumAdId).notificationContentView(notificationContentView).useLocalAndroid(useLocalAndroid)
                .canWriteLogFile(canWriteLogFile).maxAdCacheMinute(maxAdCacheMinute).supportGroupPackages(supportGroupPackages)
                .enableProductId(enableProductId).listenUsageTimeActivityFullName(listenUsageTimeActivityFullName).enableAidRiskManagement(enableAidRiskManagement)
                .flags(flags).enablePlugin(enablePlugin).thirdPartyStatisticsClass(thirdPartyStatisticsClass).beforeLogoutHint(beforeLogoutHint)
                .currentStepHandle(currentStepHandle).auditModeHandler(auditModeHandler).shumengInitListener(shumengInitListener).aidListener(aidListener)
                .privacyPolicyListener(privacyPolicyListener).mainActivityClass(mainActivityClass).launchPageChecker(launchPageChecker)
                .customAttributionController(customAttributionController).companyName(companyName).privacyCategory(privacyCategory).logConfig(logConfig)
                .enableAdClickStatisticsInstall(enableAdClickStatisticsInstall).privacyMode(privacyMode).privacyActivityChannel(privacyActivityChannel)
                .privacyDialogStyle(privacyDialogStyle).extraRewardParamCreator(extraRewardParamCreator).existsLoginModule(existsLoginModule)
                .mAppKeys(mAppKeys);
    }

    /**
     * A mutable collector of values. Each setter stores its argument and returns this for
     * chaining. Setters for the fields that build() can fill from a default...() helper also raise
     * a matching ...Set flag, which build() checks.
     */
    @SuppressWarnings("unused")
    public static class Builder {

        // 是否是测试模式
        private boolean isDebug;
        /**
         * 是否导入登陆模块
         */
        private boolean existsLoginModule;
        /**
         * Each ...Set flag records that the matching setter ran, so build() can tell an explicit
         * false, 0 or null from an untouched field. existsLoginModule(false) keeps false, while
         * leaving it alone makes build() use defaultExistsLoginModule(), which is true.
         */
        private boolean existsLoginModuleSet;
        /**
         * 网络请求模式
         */
        private int netMode;
        /**
         * netMode(0) raises this flag and keeps 0. With no netMode call at all, build() uses
         * defaultNetMode(), which returns 1.
         */
        private boolean netModeSet;
        private String xiaomiAppId;
        private String gdtAppId;
        private String csjAppId;
        private String csjMediationAppId;
        private String ymNovelAppId;
        private String baiduAppId;
        private String uMiAppId;
        private String uMiAppSecret;
        private String dianjoyAppId;
        private String mercuryMediaId;
        private String mercuryMediaKey;
        private String oneWayAppId;
        private String prdid;
        /**
         * 隐私政策地址
         */
        private String policyPageUrl;
        /**
         * 用户协议地址
         */
        private String agreementPageUrl;
        /**
         * 渠道号
         */
        private String channel;

        // 每个广告源需要的 key
        private Map<String, List<String>> mAppKeys;
        /**
         * Raised by mAppKeys(). While it is false, build() creates a new empty HashMap, so two
         * builds of an untouched builder get separate maps. After mAppKeys(m), both builds hold
         * the same map m.
         */
        private boolean mAppKeysSet;
        /**
         * 活动渠道号
         */
        private String activityChannel;

        /**
         * 用户标识
         */
        private String userIdentify;
        /**
         * 应用名称
         */
        private String appName;
        /**
         * 应用包名
         */
        private String appPackageName;
        /**
         * 应用版本号
         */
        private String appVersion;
        /**
         * 应用版本码
         */
        private int appVersionCode;
        /**
         * No Set flag and no default, so this is 0 unless appPversionCode() is called.
         */
        private int appPversionCode;

        /**
         * 微信appid
         */
        private String wxAppId;
        /**
         * 微信 secret
         */
        private String wxSecret;
        private String bQGameAppid;
        private String bQGameAppHost;
        /**
         * 货币单位
         */
        private String rewardUnit;
        /**
         * 登录跳转处理
         */
        private AdCoreManager.DoneCallback gotoLoginHandler;
        /**
         * 请求头组装
         */
        private RequestHeaderHandler requestHeaderHandler;


        // ----- start adsource
        private String mobvistaAppId;
        private String mobvistaAppKey;

        private String bingomobiAppId;
        private String tuiaAppKey;
        private String tongWanAppKey;
        private String kuaiShouAppId;
        private String kuaiShouAppKey;
        private String kuaiShouAppWebKey;
        private String hongYiAppId;
        private String sigmobAppId;
        private String sigmobAppKey;
        private String adTalkAppKey;
        private String vloveplayerAppId;
        private String vloveplayerApiKey;
        private String kleinAppId;
        private String plbAppKey;
        private String umAppKey;
        private String umAppSecret;
        private String inmobiAppId;
        private String iqiyiAppId;
        private String mobtechAppKey;
        private String mobtechAppSecret;
        // ------ end adsource

        private boolean needInitOaid;

        private String yingyongbaoChannel;

        /**
         * Lets build() keep an explicit yingyongbaoChannel(null). Only a builder that never called
         * the setter gets defaultYingyongbaoChannel().
         */
        private boolean yingyongbaoChannelSet;

        private String xiaomiChannel;

        /**
         * Same role as yingyongbaoChannelSet, for xiaomiChannel and defaultXiaomiChannel().
         */
        private boolean xiaomiChannelSet;
        /**
         * 需要延迟隐私回调的渠道列表
         */
        private List<String> privacyDelayCallbackChannels;

        private List<String> forbiddenOaidChannels;

        private boolean needRequestIMEI;

        /**
         * 是否启用内部追踪
         */
        private boolean enableInnerTrack;
        /**
         * 野马 key
         */
        private String mustangAppKey;
        /**
         * 野马 securityKey
         */
        private String mustangSecurityKey;
        /**
         * OPPO appid
         */
        private String oppoAppId;
        private String vivoAppId;
        /**
         * 启动页的标语
         */
        private String SplashSlogan;


        /**
         * 是否启用内部归因
         * <p>
         * 默认开启
         */
        private boolean enableInnerAttribution;

        /**
         * defaultEnableInnerAttribution() returns true, so only an explicit
         * enableInnerAttribution(false), which raises this flag, turns it off.
         */
        private boolean enableInnerAttributionSet;
        /**
         * 是否允许使用基于地理位置信息的归因方案。
         */
        private boolean enableLocationAttribution;
        /**
         * 强制自然用户归因。
         * <p>
         * 默认false
         */
        private boolean forceNatureUser;

        /**
         * The default, false, matches the Java default. The flag still makes sure an explicit call
         * always decides the value rather than the helper.
         */
        private boolean forceNatureUserSet;
        /**
         * WangMai app key
         */
        private String wangMaiAppKey;
        /**
         * WangMai apptoken
         */
        private String wangMaiApptoken;
        /**
         * 是否使用自定义 IMEI
         * <p>
         * 默认false
         */
        @Deprecated
        private boolean useTTCustomImei;

        /**
         * The deprecated setter still raises this flag, so a call to it is honoured in build().
         * Otherwise defaultUseTTCustomImei() supplies false.
         */
        private boolean useTTCustomImeiSet;
        /**
         * 横幅内容
         */
        private String notificationContent;
        /**
         * 是否显示横幅推送
         * <p>
         * 默认true
         */
        private boolean canShowNotification;

        /**
         * With no canShowNotification call, the built value is true from
         * defaultCanShowNotification(). Before build(), the raw field still reads false, and that
         * is what Builder.toString prints.
         */
        private boolean canShowNotificationSet;
        /**
         * 数盟key
         */
        private String shuMengAppKey;
        /**
         * 数美appid
         */
        private String shumeiAppId;
        /**
         * 穿山甲游戏appId
         */
        private String csjGameAppId;
        /**
         * 穿山甲游戏广告位Id
         */
        private String csjGameMinimumAdId;
        /**
         * 横幅ui自定义
         */
        private RemoteViews notificationContentView;


        /**
         * No Set flag: build() passes the raw value, which is false unless set.
         */
        private boolean useLocalAndroid;


        /**
         * 是否允许日志文件落地
         * <p>
         * 默认false
         */
        private boolean canWriteLogFile;

        /**
         * Unset means defaultCanWriteLogFile(), which is false. The flag only matters once the
         * setter has been called.
         */
        private boolean canWriteLogFileSet;
        /**
         * 在查询本地广告缓存池时最大控制的有效时间。
         * <p>
         * 默认-1
         */
        private int maxAdCacheMinute;

        /**
         * Unset leads build() to defaultMaxAdCacheMinute(), which is -1. maxAdCacheMinute(0)
         * raises the flag and keeps 0, so 0 and -1 reach the getter as distinct values.
         */
        private boolean maxAdCacheMinuteSet;

        /**
         * flag 是否允许sdk使用渠道分组包机制
         * <p>
         * 非必填项，默认为false
         */
        private boolean supportGroupPackages;

        /**
         * Unset gives defaultSupportGroupPackages(), which is false.
         */
        private boolean supportGroupPackagesSet;

        /**
         * 是否启用 productId
         * <p>
         * 默认false
         */
        private boolean enableProductId;

        /**
         * Unset gives defaultEnableProductId(), which is false.
         */
        private boolean enableProductIdSet;

        /**
         * 监听使用时长的 Activity 全名
         */
        private String listenUsageTimeActivityFullName;
        /**
         * 是否启用 aid 风控
         * <p>
         * 默认false
         */
        private boolean enableAidRiskManagement;
        /**
         * Unset gives defaultEnableAidRiskManagement(), which is false.
         */
        private boolean enableAidRiskManagementSet;
        /**
         * 创建SceneAdParams的公共配置选项。
         */
        private int flags;

        /**
         * 是否开启插件机制
         * <p>
         * 默认开启
         */
        private boolean enablePlugin;

        /**
         * defaultEnablePlugin() returns true, so plugins stay on unless enablePlugin(false) raises
         * this flag.
         */
        private boolean enablePluginSet;
        /**
         * 第三方统计实现类
         */
        private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
        /**
         * 供宿主在触发登出逻辑前回调钩子
         */
        private Class<? extends IBeforeLogoutHint> beforeLogoutHint;
        /**
         * 当前步骤处理
         */
        private StepHandle<String> currentStepHandle;
        /**
         * 审核模式
         */
        private AuditModeHandler<Boolean> auditModeHandler;
        /**
         * 数盟的监听器
         */
        private ResultCallback shumengInitListener;
        /**
         * aid 监听器
         */
        private AidListener aidListener;

        /**
         * 隐私政策状态监听器。
         */
        private Refreshable privacyPolicyListener;

        /**
         * 主入口Activity
         */
        private Class<? extends Activity> mainActivityClass;

        /**
         * 启动页检查器
         */
        private Class<? extends LaunchPageChecker<Runnable>> launchPageChecker;
        /**
         * 自定义归因控制器
         */
        private PrejudgeNatureListener customAttributionController;

        /**
         * 公司名称
         */
        private String companyName;

        /**
         * 应用隐私政策分类
         */
        private String privacyCategory;


        /**
         *  日志配置
         *
         *  默认null
         */
        private LogConfigE[] logConfig;

        /**
         * Both branches can yield null. defaultLogConfig() returns null, and an explicit
         * logConfig(null) is kept.
         */
        private boolean logConfigSet;

        /**
         * 是否开启广告渠道的安装统计
         */
        private boolean enableAdClickStatisticsInstall;


        /**
         * 隐私模式
         *
         * 默认0
         */
        private int privacyMode;

        /**
         * Unset gives defaultPrivacyMode(), which is 0. An explicit privacyMode(0) gives the same
         * value through the flag.
         */
        private boolean privacyModeSet;

        private List<String> privacyActivityChannel;

        /**
         * 隐私对话框的样式
         *
         * 默认0
         */
        private int privacyDialogStyle;

        /**
         * Unset gives defaultPrivacyDialogStyle(), which is 0.
         */
        private boolean privacyDialogStyleSet;


        /**
         * 个性化激励视频额外参数
         */
        private RewardParamCreator extraRewardParamCreator;


        /**
         * Package-private. Callers outside the package get a Builder from SceneAdParams.builder()
         * or toBuilder().
         */
        Builder() {
        }

        /**
         * No Set flag: build() passes the raw value, which is false unless set.
         */
        public Builder isDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        /**
         * 网络请求模式
         */
        public Builder netMode(int netMode) {
            this.netMode = netMode;
            // Raising the flag is what stops build() from replacing the value with
            // defaultNetMode(). Without it, netMode(0) would silently become 1.
            netModeSet = true;
            return this;
        }

        /**
         * The plain ID setters from here on only store their argument. A later call overwrites an
         * earlier one, and null is accepted and carried into the built object.
         */
        public Builder xiaomiAppId(String xiaomiAppId) {
            this.xiaomiAppId = xiaomiAppId;
            return this;
        }

        public Builder gdtAppId(String gdtAppId) {
            this.gdtAppId = gdtAppId;
            return this;
        }

        public Builder csjAppId(String csjAppId) {
            this.csjAppId = csjAppId;
            return this;
        }

        public Builder csjMediationAppId(String csjMediationAppId) {
            this.csjMediationAppId = csjMediationAppId;
            return this;
        }

        public Builder ymNovelAppId(String ymNovelAppId) {
            this.ymNovelAppId = ymNovelAppId;
            return this;
        }

        public Builder baiduAppId(String baiduAppId) {
            this.baiduAppId = baiduAppId;
            return this;
        }

        public Builder uMiAppId(String uMiAppId) {
            this.uMiAppId = uMiAppId;
            return this;
        }

        public Builder uMiAppSecret(String uMiAppSecret) {
            this.uMiAppSecret = uMiAppSecret;
            return this;
        }

        public Builder dianjoyAppId(String dianjoyAppId) {
            this.dianjoyAppId = dianjoyAppId;
            return this;
        }

        public Builder mercuryMediaId(String mercuryMediaId) {
            this.mercuryMediaId = mercuryMediaId;
            return this;
        }

        public Builder mercuryMediaKey(String mercuryMediaKey) {
            this.mercuryMediaKey = mercuryMediaKey;
            return this;
        }

        public Builder oneWayAppId(String oneWayAppId) {
            this.oneWayAppId = oneWayAppId;
            return this;
        }

        public Builder prdid(String prdid) {
            this.prdid = prdid;
            return this;
        }

        /**
         * 隐私政策地址
         */
        public Builder policyPageUrl(String policyPageUrl) {
            this.policyPageUrl = policyPageUrl;
            return this;
        }

        /**
         * 用户协议地址
         */
        public Builder agreementPageUrl(String agreementPageUrl) {
            this.agreementPageUrl = agreementPageUrl;
            return this;
        }

        /**
         * 渠道号
         */
        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * 活动渠道号
         */
        public Builder activityChannel(String activityChannel) {
            this.activityChannel = activityChannel;
            return this;
        }

        /**
         * 用户标识
         */
        public Builder userIdentify(String userIdentify) {
            this.userIdentify = userIdentify;
            return this;
        }

        /**
         * 应用名称
         */
        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * 应用包名
         */
        public Builder appPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
            return this;
        }

        /**
         * 应用版本号
         */
        public Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        /**
         * 应用版本码
         */
        public Builder appVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
            return this;
        }

        /**
         * No flag here, so the built value is whatever was last passed, or 0.
         */
        public Builder appPversionCode(int appPversionCode) {
            this.appPversionCode = appPversionCode;
            return this;
        }

        /**
         * 微信appid
         */
        public Builder wxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        /**
         * 微信secret
         */
        public Builder wxSecret(String wxSecret) {
            this.wxSecret = wxSecret;
            return this;
        }

        public Builder bQGameAppid(String bQGameAppid) {
            this.bQGameAppid = bQGameAppid;
            return this;
        }

        public Builder bQGameAppHost(String bQGameAppHost) {
            this.bQGameAppHost = bQGameAppHost;
            return this;
        }

        /**
         * 货币单位
         */
        public Builder rewardUnit(String rewardUnit) {
            this.rewardUnit = rewardUnit;
            return this;
        }

        /**
         * 登录跳转处理
         */
        public Builder gotoLoginHandler(AdCoreManager.DoneCallback gotoLoginHandler) {
            this.gotoLoginHandler = gotoLoginHandler;
            return this;
        }

        /**
         * 请求头组装
         */
        public Builder requestHeaderHandler(RequestHeaderHandler requestHeaderHandler) {
            this.requestHeaderHandler = requestHeaderHandler;
            return this;
        }

        public Builder mobvistaAppId(String mobvistaAppId) {
            this.mobvistaAppId = mobvistaAppId;
            return this;
        }

        public Builder mobvistaAppKey(String mobvistaAppKey) {
            this.mobvistaAppKey = mobvistaAppKey;
            return this;
        }

        public Builder bingomobiAppId(String bingomobiAppId) {
            this.bingomobiAppId = bingomobiAppId;
            return this;
        }

        public Builder tuiaAppKey(String tuiaAppKey) {
            this.tuiaAppKey = tuiaAppKey;
            return this;
        }

        public Builder tongWanAppKey(String tongWanAppKey) {
            this.tongWanAppKey = tongWanAppKey;
            return this;
        }

        public Builder kuaiShouAppId(String kuaiShouAppId) {
            this.kuaiShouAppId = kuaiShouAppId;
            return this;
        }

        public Builder kuaiShouAppKey(String kuaiShouAppKey) {
            this.kuaiShouAppKey = kuaiShouAppKey;
            return this;
        }

        public Builder kuaiShouAppWebKey(String kuaiShouAppWebKey) {
            this.kuaiShouAppWebKey = kuaiShouAppWebKey;
            return this;
        }

        public Builder hongYiAppId(String hongYiAppId) {
            this.hongYiAppId = hongYiAppId;
            return this;
        }

        public Builder sigmobAppId(String sigmobAppId) {
            this.sigmobAppId = sigmobAppId;
            return this;
        }

        public Builder sigmobAppKey(String sigmobAppKey) {
            this.sigmobAppKey = sigmobAppKey;
            return this;
        }

        public Builder adTalkAppKey(String adTalkAppKey) {
            this.adTalkAppKey = adTalkAppKey;
            return this;
        }

        public Builder vloveplayerAppId(String vloveplayerAppId) {
            this.vloveplayerAppId = vloveplayerAppId;
            return this;
        }

        public Builder vloveplayerApiKey(String vloveplayerApiKey) {
            this.vloveplayerApiKey = vloveplayerApiKey;
            return this;
        }

        public Builder kleinAppId(String kleinAppId) {
            this.kleinAppId = kleinAppId;
            return this;
        }

        public Builder plbAppKey(String plbAppKey) {
            this.plbAppKey = plbAppKey;
            return this;
        }

        public Builder umAppKey(String umAppKey) {
            this.umAppKey = umAppKey;
            return this;
        }

        public Builder umAppSecret(String umAppSecret) {
            this.umAppSecret = umAppSecret;
            return this;
        }

        public Builder inmobiAppId(String inmobiAppId) {
            this.inmobiAppId = inmobiAppId;
            return this;
        }

        public Builder iqiyiAppId(String iqiyiAppId) {
            this.iqiyiAppId = iqiyiAppId;
            return this;
        }

        public Builder mobtechAppKey(String mobtechAppKey) {
            this.mobtechAppKey = mobtechAppKey;
            return this;
        }

        public Builder mobtechAppSecret(String mobtechAppSecret) {
            this.mobtechAppSecret = mobtechAppSecret;
            return this;
        }

        public Builder needInitOaid(boolean needInitOaid) {
            this.needInitOaid = needInitOaid;
            return this;
        }

        public Builder yingyongbaoChannel(String yingyongbaoChannel) {
            this.yingyongbaoChannel = yingyongbaoChannel;
            // Raised even for a null argument, so build() keeps the null instead of calling
            // defaultYingyongbaoChannel().
            this.yingyongbaoChannelSet = true;
            return this;
        }

        public Builder xiaomiChannel(String xiaomiChannel) {
            this.xiaomiChannel = xiaomiChannel;
            // Same as the channel setter above: any explicit call, null included, bypasses
            // defaultXiaomiChannel().
            this.xiaomiChannelSet = true;
            return this;
        }

        /**
         * Stores the list reference without copying it. Edits the caller makes to the list after
         * this call still reach the built object.
         */
        public Builder forbiddenOaidChannels(List<String> forbiddenOaidChannels) {
            this.forbiddenOaidChannels = forbiddenOaidChannels;
            return this;
        }

        /**
         * 需要延迟隐私回调的渠道列表
         */
        public Builder privacyDelayCallbackChannels(List<String> privacyDelayCallbackChannels) {
            this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
            return this;
        }

        public Builder needRequestIMEI(boolean needRequestIMEI) {
            this.needRequestIMEI = needRequestIMEI;
            return this;
        }

        /**
         * 是否启用内部追踪
         */
        public Builder enableInnerTrack(boolean enableInnerTrack) {
            this.enableInnerTrack = enableInnerTrack;
            return this;
        }

        /**
         * 野马 key
         */
        public Builder mustangAppKey(String mustangAppKey) {
            this.mustangAppKey = mustangAppKey;
            return this;
        }

        /**
         * 野马 securityKey
         */
        public Builder mustangSecurityKey(String mustangSecurityKey) {
            this.mustangSecurityKey = mustangSecurityKey;
            return this;
        }

        /**
         * OPPO appid
         */
        public Builder oppoAppId(String oppoAppId) {
            this.oppoAppId = oppoAppId;
            return this;
        }

        public Builder vivoAppId(String vivoAppId) {
            this.vivoAppId = vivoAppId;
            return this;
        }

        /**
         * 启动页的标语
         */
        public Builder splashSlogan(String splashSlogan) {
            // Writes the capitalised field that build() passes on as the splash slogan argument.
            this.SplashSlogan = splashSlogan;
            return this;
        }

        /**
         * 是否启用内部归因
         * <p>
         * 默认开启
         */
        public Builder enableInnerAttribution(boolean enableInnerAttribution) {
            this.enableInnerAttribution = enableInnerAttribution;
            // After this flag is raised, build() uses the stored value even when it is false,
            // overriding the true default.
            enableInnerAttributionSet = true;
            return this;
        }

        /**
         * 是否允许使用基于地理位置信息的归因方案。
         */
        public Builder enableLocationAttribution(boolean enableLocationAttribution) {
            this.enableLocationAttribution = enableLocationAttribution;
            return this;
        }

        /**
         * 强制自然用户归因。
         * <p>
         * 默认false
         */
        public Builder forceNatureUser(boolean forceNatureUser) {
            this.forceNatureUser = forceNatureUser;
            forceNatureUserSet = true;
            return this;
        }

        /**
         * WangMai app key
         */
        public Builder wangMaiAppKey(String wangMaiAppKey) {
            this.wangMaiAppKey = wangMaiAppKey;
            return this;
        }

        /**
         * WangMai apptoken
         */
        public Builder wangMaiApptoken(String wangMaiApptoken) {
            this.wangMaiApptoken = wangMaiApptoken;
            return this;
        }

        /**
         * 是否使用自定义 IMEI
         * <p>
         * 默认false
         */
        @Deprecated
        public Builder useTTCustomImei(boolean useTTCustomImei) {
            this.useTTCustomImei = useTTCustomImei;
            // The flag is raised even though the setter is deprecated, so an explicit value still
            // beats defaultUseTTCustomImei().
            useTTCustomImeiSet = true;
            return this;
        }

        /**
         * 横幅内容
         */
        public Builder notificationContent(String notificationContent) {
            this.notificationContent = notificationContent;
            return this;
        }

        /**
         * 是否显示横幅推送
         * <p>
         * 默认true
         */
        public Builder canShowNotification(boolean canShowNotification) {
            this.canShowNotification = canShowNotification;
            // Raising the flag is the only way to get false into the built object, because the
            // default helper returns true.
            canShowNotificationSet = true;
            return this;
        }

        /**
         * 数盟key
         */
        public Builder shuMengAppKey(String shuMengAppKey) {
            this.shuMengAppKey = shuMengAppKey;
            return this;
        }

        /**
         * 数美appid
         */
        public Builder shumeiAppId(String shumeiAppId) {
            this.shumeiAppId = shumeiAppId;
            return this;
        }

        /**
         * 穿山甲游戏appId
         */
        public Builder csjGameAppId(String csjGameAppId) {
            this.csjGameAppId = csjGameAppId;
            return this;
        }

        /**
         * 穿山甲游戏广告位Id
         */
        public Builder csjGameMinimumAdId(String csjGameMinimumAdId) {
            this.csjGameMinimumAdId = csjGameMinimumAdId;
            return this;
        }

        /**
         * 横幅ui自定义
         */
        public Builder notificationContentView(RemoteViews notificationContentView) {
            this.notificationContentView = notificationContentView;
            return this;
        }


        public Builder useLocalAndroid(boolean useLocalAndroid) {
            this.useLocalAndroid = useLocalAndroid;
            return this;
        }

        /**
         * 是否允许日志文件落地
         * <p>
         * 默认false
         */
        public Builder canWriteLogFile(boolean canWriteLogFile) {
            this.canWriteLogFile = canWriteLogFile;
            canWriteLogFileSet = true;
            return this;
        }

        /**
         * 在查询本地广告缓存池时最大控制的有效时间。
         */
        public Builder maxAdCacheMinute(int maxAdCacheMinute) {
            this.maxAdCacheMinute = maxAdCacheMinute;
            // Any int is accepted, negative ones included. The flag marks it as chosen, so -1 only
            // arrives through the default when this was never called.
            maxAdCacheMinuteSet = true;
            return this;
        }

        /**
         * flag 是否允许sdk使用渠道分组包机制
         * <p>
         * 非必填项，默认为false
         */
        public Builder supportGroupPackages(boolean supportGroupPackages) {
            this.supportGroupPackages = supportGroupPackages;
            supportGroupPackagesSet = true;
            return this;
        }

        /**
         * 是否启用 productId
         */
        public Builder enableProductId(boolean enableProductId) {
            this.enableProductId = enableProductId;
            enableProductIdSet = true;
            return this;
        }

        /**
         * 监听使用时长的 Activity 全名
         */
        public Builder listenUsageTimeActivityFullName(String listenUsageTimeActivityFullName) {
            this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
            return this;
        }

        /**
         * 是否启用 aid 风控
         * <p>
         * 默认false
         */
        public Builder enableAidRiskManagement(boolean enableAidRiskManagement) {
            this.enableAidRiskManagement = enableAidRiskManagement;
            enableAidRiskManagementSet = true;
            return this;
        }

        /**
         * 创建SceneAdParams的公共配置选项。
         */
        public Builder flags(int flags) {
            // Stored as an int with no default path, so it is 0 when never set. This class
            // interprets none of its bits.
            this.flags = flags;
            return this;
        }

        /**
         * 是否开启插件机制
         * <p>
         * 默认开启
         */
        public Builder enablePlugin(boolean enablePlugin) {
            this.enablePlugin = enablePlugin;
            // Raising the flag is the only way to get false into the built object, because
            // defaultEnablePlugin() returns true.
            enablePluginSet = true;
            return this;
        }

        /**
         * 第三方统计实现类
         */
        public Builder thirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass) {
            this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
            return this;
        }

        /**
         * 供宿主在触发登出逻辑前回调钩子
         */
        public Builder beforeLogoutHint(Class<? extends IBeforeLogoutHint> beforeLogoutHint) {
            this.beforeLogoutHint = beforeLogoutHint;
            return this;
        }

        /**
         * 当前步骤处理
         */
        public Builder currentStepHandle(StepHandle<String> currentStepHandle) {
            this.currentStepHandle = currentStepHandle;
            return this;
        }

        /**
         * 审核模式
         */
        public Builder auditModeHandler(AuditModeHandler<Boolean> auditModeHandler) {
            this.auditModeHandler = auditModeHandler;
            return this;
        }

        /**
         * 数盟的监听器
         */
        public Builder shumengInitListener(ResultCallback shumengInitListener) {
            this.shumengInitListener = shumengInitListener;
            return this;
        }

        /**
         * aid 监听器
         */
        public Builder aidListener(AidListener aidListener) {
            this.aidListener = aidListener;
            return this;
        }

        /**
         * 隐私政策状态监听器。
         */
        public Builder privacyPolicyListener(Refreshable privacyPolicyListener) {
            this.privacyPolicyListener = privacyPolicyListener;
            return this;
        }

        /**
         * 主入口Activity
         */
        public Builder mainActivityClass(Class<? extends Activity> mainActivityClass) {
            this.mainActivityClass = mainActivityClass;
            return this;
        }

        /**
         * 启动页检查器
         */
        public Builder launchPageChecker(Class<? extends LaunchPageChecker<Runnable>> launchPageChecker) {
            this.launchPageChecker = launchPageChecker;
            return this;
        }

        /**
         * 自定义归因控制器
         */
        public Builder customAttributionController(PrejudgeNatureListener customAttributionController) {
            this.customAttributionController = customAttributionController;
            return this;
        }

        /**
         * 公司名称
         */
        public Builder companyName(String companyName) {
            this.companyName = companyName;
            return this;
        }

        /**
         * 应用隐私政策分类
         */
        public Builder privacyCategory(String privacyCategory) {
            this.privacyCategory = privacyCategory;
            return this;
        }


        /**
         *  日志配置
         */
        public Builder logConfig(LogConfigE[] logConfig) {
            this.logConfig = logConfig;
            // logConfig(null) still raises the flag, giving the same null that defaultLogConfig()
            // would supply. The array itself is kept by reference.
            logConfigSet = true;
            return this;
        }

        /**
         * 是否开启广告渠道的安装统计
         */
        public Builder enableAdClickStatisticsInstall(boolean enableAdClickStatisticsInstall) {
            this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
            return this;
        }

        /**
         * 隐私模式
         *
         * 默认0
         */
        public Builder privacyMode(int privacyMode) {
            this.privacyMode = privacyMode;
            // The flag makes an explicit mode win. Since the default is also 0, only non-zero
            // values change the outcome.
            privacyModeSet = true;
            return this;
        }

        /**
         * 隐私对话框的样式，默认0
         */
        public Builder privacyDialogStyle(int privacyDialogStyle) {
            this.privacyDialogStyle = privacyDialogStyle;
            // Same pattern as privacyMode: an explicit value is kept, otherwise build() uses 0.
            privacyDialogStyleSet = true;
            return this;
        }

        /**
         * No flag and no default, so this is null unless supplied. The list is kept by reference.
         */
        public Builder privacyActivityChannel(List<String> privacyActivityChannel) {
            this.privacyActivityChannel = privacyActivityChannel;
            return this;
        }

        /**
         * 是否导入登陆模块
         * <p>
         * 默认true
         */
        public Builder existsLoginModule(boolean existsLoginModule) {
            this.existsLoginModule = existsLoginModule;
            // Raising the flag is the only way to get false into the built object, because
            // defaultExistsLoginModule() returns true.
            existsLoginModuleSet = true;
            return this;
        }

        /**
         * 个性化激励视频额外参数
         */
        public Builder extraRewardParamCreator(RewardParamCreator extraRewardParamCreator) {
            this.extraRewardParamCreator = extraRewardParamCreator;
            return this;
        }

        public Builder mAppKeys(Map<String, List<String>> mAppKeys) {
            this.mAppKeys = mAppKeys;
            // Raising the flag even for mAppKeys(null) means build() stores null instead of a new
            // HashMap. getKeysByAdSource and setAppKeysByAdSource on the built object would then
            // throw NullPointerException.
            mAppKeysSet = true;
            return this;
        }

        /**
         * Resolves each tracked field into a local: the builder value when its Set flag is raised,
         * the matching default...() otherwise. It then passes the locals and the untracked fields
         * positionally to the constructor. Builder fields are not changed, so the same builder can
         * be built again. No value is validated, so missing IDs arrive as null.
         */
        public SceneAdParams build() {
            // The locals shadow the builder fields, so each default lands only in the result. The
            // builder's own netMode stays untouched for a later build().
            int netMode = this.netMode;
            if (!netModeSet) {
                netMode = defaultNetMode();
            }
            // A fresh default channel is computed on each build() in which the setter was never
            // called.
            String yingyongbaoChannel = this.yingyongbaoChannel;
            if (!yingyongbaoChannelSet) {
                yingyongbaoChannel = defaultYingyongbaoChannel();
            }
            String xiaomiChannel = this.xiaomiChannel;
            if (!xiaomiChannelSet) {
                xiaomiChannel = defaultXiaomiChannel();
            }
            // For an untouched builder this local becomes true, although the builder field itself
            // is still false.
            boolean enableInnerAttribution = this.enableInnerAttribution;
            if (!enableInnerAttributionSet) {
                enableInnerAttribution = defaultEnableInnerAttribution();
            }
            boolean forceNatureUser = this.forceNatureUser;
            if (!forceNatureUserSet) {
                forceNatureUser = defaultForceNatureUser();
            }
            boolean useTTCustomImei = this.useTTCustomImei;
            if (!useTTCustomImeiSet) {
                useTTCustomImei = defaultUseTTCustomImei();
            }
            // Same shape as enableInnerAttribution: the default is true, so an unset builder
            // yields notifications enabled.
            boolean canShowNotification = this.canShowNotification;
            if (!canShowNotificationSet) {
                canShowNotification = defaultCanShowNotification();
            }
            boolean canWriteLogFile = this.canWriteLogFile;
            if (!canWriteLogFileSet) {
                canWriteLogFile = defaultCanWriteLogFile();
            }
            // For an untouched builder this produces -1. maxAdCacheMinute(5) gives 5, and
            // maxAdCacheMinute(0) gives 0.
            int maxAdCacheMinute = this.maxAdCacheMinute;
            if (!maxAdCacheMinuteSet) {
                maxAdCacheMinute = defaultMaxAdCacheMinute();
            }
            boolean supportGroupPackages = this.supportGroupPackages;
            if (!supportGroupPackagesSet) {
                supportGroupPackages = defaultSupportGroupPackages();
            }
            boolean enableProductId = this.enableProductId;
            if (!enableProductIdSet) {
                enableProductId = defaultEnableProductId();
            }
            boolean enableAidRiskManagement = this.enableAidRiskManagement;
            if (!enableAidRiskManagementSet) {
                enableAidRiskManagement = defaultEnableAidRiskManagement();
            }
            // For an untouched builder this produces true through defaultEnablePlugin().
            boolean enablePlugin = this.enablePlugin;
            if (!enablePluginSet) {
                enablePlugin = defaultEnablePlugin();
            }
            // Either branch can leave logConfig null, because defaultLogConfig() returns null and
            // an explicit logConfig(null) is kept.
            LogConfigE[] logConfig = this.logConfig;
            if (!logConfigSet) {
                logConfig = defaultLogConfig();
            }
            int privacyMode = this.privacyMode;
            if (!privacyModeSet) {
                privacyMode = defaultPrivacyMode();
            }
            int privacyDialogStyle = this.privacyDialogStyle;
            if (!privacyDialogStyleSet) {
                privacyDialogStyle = defaultPrivacyDialogStyle();
            }
            boolean existsLoginModule = this.existsLoginModule;
            if (!existsLoginModuleSet) {
                existsLoginModule = defaultExistsLoginModule();
            }
            // A new HashMap is created per build() when the map was never set, so each built
            // object owns its own map. An explicitly set map is shared by every build.
            Map<String, List<String>> mAppKeys = this.mAppKeys;
            if (!mAppKeysSet) {
                mAppKeys = defaultMAppKeys();
            }
            // Arguments must follow the constructor's parameter order exactly. Many neighbours
            // share the type String or boolean, so a swapped pair still compiles and silently
            // stores a value in the wrong field. Tracked names here resolve to the locals above;
            // untracked ones resolve to builder fields.
            return new SceneAdParams(netMode, isDebug, xiaomiAppId, gdtAppId, csjAppId, csjMediationAppId, ymNovelAppId, baiduAppId, uMiAppId, uMiAppSecret, dianjoyAppId, mercuryMediaId, mercuryMediaKey, oneWayAppId, prdid, policyPageUrl, agreementPageUrl, channel, activityChannel, userIdentify, appName, appPackageName, appVersion, appVersionCode, appPversionCode, wxAppId, wxSecret, bQGameAppid, bQGameAppHost, rewardUnit, gotoLoginHandler, requestHeaderHandler, mobvistaAppId, mobvistaAppKey, bingomobiAppId, tuiaAppKey, tongWanAppKey, kuaiShouAppId, kuaiShouAppKey, kuaiShouAppWebKey, hongYiAppId, sigmobAppId, sigmobAppKey, adTalkAppKey, vloveplayerAppId, vloveplayerApiKey, kleinAppId, plbAppKey, umAppKey, umAppSecret, inmobiAppId, iqiyiAppId, mobtechAppKey, mobtechAppSecret, needInitOaid, yingyongbaoChannel, xiaomiChannel, forbiddenOaidChannels, privacyDelayCallbackChannels, needRequestIMEI, enableInnerTrack, mustangAppKey, mustangSecurityKey, oppoAppId, vivoAppId, SplashSlogan, enableInnerAttribution, enableLocationAttribution, forceNatureUser, wangMaiAppKey, wangMaiApptoken, useTTCustomImei, notificationContent, canShowNotification, shuMengAppKey, shumeiAppId, csjGameAppId, csjGameMinimumAdId, notificationContentView, useLocalAndroid, canWriteLogFile, maxAdCacheMinute, supportGroupPackages, enableProductId, listenUsageTimeActivityFullName, enableAidRiskManagement, flags, enablePlugin, thirdPartyStatisticsClass, beforeLogoutHint, currentStepHandle, auditModeHandler, shumengInitListener, aidListener, privacyPolicyListener, mainActivityClass, launchPageChecker, customAttributionController, companyName, privacyCategory, logConfig, enableAdClickStatisticsInstall, privacyMode, privacyActivityChannel, privacyDialogStyle, extraRewardParamCreator, existsLoginModule, mAppKeys);
        }

        @Override
        public String toString() {
            // Concatenates the raw builder fields, with a StringDecoder.decode result placed
            // between each pair. logConfig goes through Arrays.deepToString, so a null array
            // prints as null. The output shows what was set so far, not what build() would
            // produce: an untouched enablePlugin prints false, although the built object would
            // hold true.
            return StringDecoder.decode("") + netMode + StringDecoder.decode("") + isDebug + StringDecoder.decode("") + xiaomiAppId + StringDecoder.decode("") + gdtAppId + StringDecoder.decode("") + csjAppId + StringDecoder.decode("") + csjMediationAppId + StringDecoder.decode("") + ymNovelAppId + StringDecoder.decode("") + baiduAppId + StringDecoder.decode("") + uMiAppId + StringDecoder.decode("") + uMiAppSecret + StringDecoder.decode("") + dianjoyAppId + StringDecoder.decode("") + mercuryMediaId + StringDecoder.decode("") + mercuryMediaKey + StringDecoder.decode("") + oneWayAppId + StringDecoder.decode("") + prdid + StringDecoder.decode("") + policyPageUrl + StringDecoder.decode("") + agreementPageUrl + StringDecoder.decode("") + channel + StringDecoder.decode("") + activityChannel + StringDecoder.decode("") + userIdentify + StringDecoder.decode("") + appName + StringDecoder.decode("") + appPackageName + StringDecoder.decode("") + appVersion + StringDecoder.decode("") + appVersionCode + StringDecoder.decode("") + appPversionCode + StringDecoder.decode("") + wxAppId + StringDecoder.decode("") + wxSecret + StringDecoder.decode("") + bQGameAppid + StringDecoder.decode("") + bQGameAppHost + StringDecoder.decode("") + rewardUnit + StringDecoder.decode("") + gotoLoginHandler + StringDecoder.decode("") + requestHeaderHandler + StringDecoder.decode("") + mobvistaAppId + StringDecoder.decode("") + mobvistaAppKey + StringDecoder.decode("") + bingomobiAppId + StringDecoder.decode("") + tuiaAppKey + StringDecoder.decode("") + tongWanAppKey + StringDecoder.decode("") + kuaiShouAppId + StringDecoder.decode("") + kuaiShouAppKey + StringDecoder.decode("") + kuaiShouAppWebKey + StringDecoder.decode("") + hongYiAppId + StringDecoder.decode("") + sigmobAppId + StringDecoder.decode("") + sigmobAppKey + StringDecoder.decode("") + adTalkAppKey + StringDecoder.decode("") + vloveplayerAppId + StringDecoder.decode("") + vloveplayerApiKey + StringDecoder.decode("") + kleinAppId + StringDecoder.decode("") + plbAppKey + StringDecoder.decode("") + umAppKey + StringDecoder.decode("") + umAppSecret + StringDecoder.decode("") + inmobiAppId + StringDecoder.decode("") + iqiyiAppId + StringDecoder.decode("") + mobtechAppKey + StringDecoder.decode("") + mobtechAppSecret + StringDecoder.decode("") + needInitOaid + StringDecoder.decode("") + yingyongbaoChannel + StringDecoder.decode("") + xiaomiChannel + StringDecoder.decode("") + forbiddenOaidChannels + StringDecoder.decode("") + privacyDelayCallbackChannels + StringDecoder.decode("") + needRequestIMEI + StringDecoder.decode("") + enableInnerTrack + StringDecoder.decode("") + mustangAppKey + StringDecoder.decode("") + mustangSecurityKey + StringDecoder.decode("") + oppoAppId + StringDecoder.decode("") + vivoAppId + StringDecoder.decode("") + SplashSlogan + StringDecoder.decode("") + enableInnerAttribution + StringDecoder.decode("") + enableLocationAttribution + StringDecoder.decode("") + forceNatureUser + StringDecoder.decode("") + wangMaiAppKey + StringDecoder.decode("") + wangMaiApptoken + StringDecoder.decode("") + useTTCustomImei + StringDecoder.decode("") + notificationContent + StringDecoder.decode("") + canShowNotification + StringDecoder.decode("") + shuMengAppKey + StringDecoder.decode("") + shumeiAppId + StringDecoder.decode("") + csjGameAppId + StringDecoder.decode("") + csjGameMinimumAdId + StringDecoder.decode("") + notificationContentView + StringDecoder.decode("") + useLocalAndroid + StringDecoder.decode("") + canWriteLogFile + StringDecoder.decode("") + maxAdCacheMinute + StringDecoder.decode("") + supportGroupPackages + StringDecoder.decode("") + enableProductId + StringDecoder.decode("") + listenUsageTimeActivityFullName + StringDecoder.decode("") + enableAidRiskManagement + StringDecoder.decode("") + flags + StringDecoder.decode("") + enablePlugin + StringDecoder.decode("") + thirdPartyStatisticsClass + StringDecoder.decode("") + beforeLogoutHint + StringDecoder.decode("") + currentStepHandle + StringDecoder.decode("") + auditModeHandler + StringDecoder.decode("") + shumengInitListener + StringDecoder.decode("") + aidListener + StringDecoder.decode("") + privacyPolicyListener + StringDecoder.decode("") + mainActivityClass + StringDecoder.decode("") + launchPageChecker + StringDecoder.decode("") + customAttributionController + StringDecoder.decode("") + companyName + StringDecoder.decode("") + privacyCategory + StringDecoder.decode("") + Arrays.deepToString(logConfig) + StringDecoder.decode("") + enableAdClickStatisticsInstall + StringDecoder.decode("") + privacyMode + StringDecoder.decode("") + privacyActivityChannel + StringDecoder.decode("") + privacyDialogStyle + StringDecoder.decode("") + extraRewardParamCreator + StringDecoder.decode("") + existsLoginModule + StringDecoder.decode("") + mAppKeys + StringDecoder.decode("");
        }
    }


    /**
     * The plain getters below return the stored field with no fallback. Lists, arrays and the map
     * come back live, so a caller that modifies them changes this object's state.
     */
    public String getActivityChannel() {
        return activityChannel;
    }

    public String getAgreementPageUrl() {
        return agreementPageUrl;
    }

    public AidListener getAidListener() {
        return aidListener;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public int getAppPversionCode() {
        return appPversionCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public AuditModeHandler<Boolean> getAuditModeHandler() {
        return auditModeHandler;
    }

    public String getBQGameAppHost() {
        return bQGameAppHost;
    }

    public String getBQGameAppid() {
        return bQGameAppid;
    }

    public Class<? extends IBeforeLogoutHint> getBeforeLogoutHint() {
        return beforeLogoutHint;
    }

    public String getChannel() {
        return channel;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCsjGameAppId() {
        return csjGameAppId;
    }

    public String getCsjGameMinimumAdId() {
        return csjGameMinimumAdId;
    }

    public StepHandle<String> getCurrentStepHandle() {
        return currentStepHandle;
    }

    public PrejudgeNatureListener getCustomAttributionController() {
        return customAttributionController;
    }

    public String getDianjoyAppId() {
        return dianjoyAppId;
    }

    public RewardParamCreator getExtraRewardParamCreator() {
        return extraRewardParamCreator;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * Returns the stored list reference, or null when the builder was never given one.
     */
    public List<String> getForbiddenOaidChannels() {
        return forbiddenOaidChannels;
    }

    public AdCoreManager.DoneCallback getGotoLoginHandler() {
        return gotoLoginHandler;
    }

    public Class<? extends LaunchPageChecker<Runnable>> getLaunchPageChecker() {
        return launchPageChecker;
    }

    public String getListenUsageTimeActivityFullName() {
        return listenUsageTimeActivityFullName;
    }

    /**
     * Returns the stored array itself, null when never set. Changing its elements changes this
     * object's configuration.
     */
    public LogConfigE[] getLogConfig() {
        return logConfig;
    }

    /**
     * Returns the same map that getKeysByAdSource reads and setAppKeysByAdSource edits. It is a
     * new empty HashMap unless the builder was given one.
     */
    public Map<String, List<String>> getMAppKeys() {
        return mAppKeys;
    }

    public Class<? extends Activity> getMainActivityClass() {
        return mainActivityClass;
    }

    /**
     * -1 when the builder never received a value, through defaultMaxAdCacheMinute().
     */
    public int getMaxAdCacheMinute() {
        return maxAdCacheMinute;
    }

    public String getMustangAppKey() {
        return mustangAppKey;
    }

    public String getMustangSecurityKey() {
        return mustangSecurityKey;
    }

    /**
     * 1 when the builder never received a value, through defaultNetMode().
     */
    public int getNetMode() {
        return netMode;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public RemoteViews getNotificationContentView() {
        return notificationContentView;
    }

    public String getPolicyPageUrl() {
        return policyPageUrl;
    }

    public String getPrdid() {
        return prdid;
    }

    public List<String> getPrivacyActivityChannel() {
        return privacyActivityChannel;
    }

    public String getPrivacyCategory() {
        return privacyCategory;
    }

    public List<String> getPrivacyDelayCallbackChannels() {
        return privacyDelayCallbackChannels;
    }

    public int getPrivacyDialogStyle() {
        return privacyDialogStyle;
    }

    public int getPrivacyMode() {
        return privacyMode;
    }

    public Refreshable getPrivacyPolicyListener() {
        return privacyPolicyListener;
    }

    public RequestHeaderHandler getRequestHeaderHandler() {
        return requestHeaderHandler;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public String getShumeiAppId() {
        return shumeiAppId;
    }

    public ResultCallback getShumengInitListener() {
        return shumengInitListener;
    }

    /**
     * Returns the capitalised field filled by the splashSlogan builder setter.
     */
    public String getSplashSlogan() {
        return SplashSlogan;
    }

    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return thirdPartyStatisticsClass;
    }

    public String getUserIdentify() {
        return userIdentify;
    }

    public String getWangMaiApptoken() {
        return wangMaiApptoken;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWxSecret() {
        return wxSecret;
    }

    public String getXiaomiAppId() {
        return xiaomiAppId;
    }

    /**
     * Holds defaultXiaomiChannel()'s result when the setter was never called. An explicit null is
     * returned as null.
     */
    public String getXiaomiChannel() {
        return xiaomiChannel;
    }

    /**
     * Follows the same rule as getXiaomiChannel, with defaultYingyongbaoChannel() as the fallback.
     */
    public String getYingyongbaoChannel() {
        return yingyongbaoChannel;
    }

    public String getYmNovelAppId() {
        return ymNovelAppId;
    }

    /**
     * True unless the builder explicitly received false.
     */
    public boolean isCanShowNotification() {
        return canShowNotification;
    }

    public boolean isCanWriteLogFile() {
        return canWriteLogFile;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isEnableAdClickStatisticsInstall() {
        return enableAdClickStatisticsInstall;
    }

    public boolean isEnableAidRiskManagement() {
        return enableAidRiskManagement;
    }

    /**
     * True unless the builder explicitly received false.
     */
    public boolean isEnableInnerAttribution() {
        return enableInnerAttribution;
    }

    public boolean isEnableInnerTrack() {
        return enableInnerTrack;
    }

    public boolean isEnableLocationAttribution() {
        return enableLocationAttribution;
    }

    /**
     * True unless the builder explicitly received false.
     */
    public boolean isEnablePlugin() {
        return enablePlugin;
    }

    public boolean isEnableProductId() {
        return enableProductId;
    }

    /**
     * True unless the builder explicitly received false.
     */
    public boolean isExistsLoginModule() {
        return existsLoginModule;
    }

    public boolean isForceNatureUser() {
        return forceNatureUser;
    }

    /**
     * False unless the builder explicitly received true. There is no default helper for it.
     */
    public boolean isNeedInitOaid() {
        return needInitOaid;
    }

    public boolean isNeedRequestIMEI() {
        return needRequestIMEI;
    }

    public boolean isSupportGroupPackages() {
        return supportGroupPackages;
    }

    public boolean isUseLocalAndroid() {
        return useLocalAndroid;
    }

    @Deprecated
    public boolean isUseTTCustomImei() {
        return useTTCustomImei;
    }

    /**
     * The resolved getters pass the stored field, a platform name from StringDecoder.decode, and
     * an index to get(). For example, with mercuryMediaId "m1" and a config entry whose appId is
     * "c1", this returns "c1". If that appId is null or empty, it returns "m1".
     */
    public String getMercuryMediaId() {
        return get(mercuryMediaId, StringDecoder.decode(""), APP_ID);
    }

    /**
     * Resolved with APP_KEY, so the config entry's appKey, when non-empty, replaces the stored
     * media key.
     */
    public String getMercuryMediaKey() {
        return get(mercuryMediaKey, StringDecoder.decode(""), APP_KEY);
    }

    /**
     * Resolved with APP_ID against the config entry for its platform name.
     */
    public String getOneWayAppId() {
        return get(oneWayAppId, StringDecoder.decode(""), APP_ID);
    }


    /**
     * Resolved with APP_KEY, so a non-empty config appKey replaces the stored API key.
     */
    public String getVloveplayerApiKey() {
        return get(vloveplayerApiKey, StringDecoder.decode(""), APP_KEY);
    }



    /**
     * Resolved with APP_KEY. The lowercase k in the method name is part of its public name.
     */
    public String getkuaiShouAppKey() {
        return get(kuaiShouAppKey, StringDecoder.decode(""), APP_KEY);
    }

    /**
     * Returned as stored. This getter does no AdSourceIDConfig lookup.
     */
    public String getWangMaiAppKey() {
        return wangMaiAppKey;
    }

    /**
     * Resolved with APP_ID. A null stored value is still returned as null when no non-empty config
     * appId exists.
     */
    public String getGdtAppId() {
        return get(gdtAppId, StringDecoder.decode(""), APP_ID);
    }

    /**
     * Resolved with APP_ID against the config entry for its platform name.
     */
    public String getCsjAppId() {
        return get(csjAppId, StringDecoder.decode(""), APP_ID);
    }

    /**
     * Resolved with APP_ID. Its platform name is decoded separately from the one used for
     * getCsjAppId.
     */
    public String getCsjMediationAppId() {
        return get(csjMediationAppId, StringDecoder.decode(""), APP_ID);
    }

    /**
     * Resolved with APP_ID against the config entry for its platform name.
     */
    public String getBaiduAppId() {
        return get(baiduAppId, StringDecoder.decode(""), APP_ID);
    }

    /**
     * Returned as stored. Neither this getter nor getUMiAppSecret consults AdSourceIDConfig.
     */
    public String getUMiAppId() {
        return uMiAppId;
    }

    public String getUMiAppSecret() {
        return uMiAppSecret;
    }


    /**
     * Resolved with APP_ID. Paired with getMobvistaAppKey, which reads the appKey slot of the
     * config entry for its own platform name.
     */
    public String getMobvistaAppId() {
        return get(this.mobvistaAppId, StringDecoder.decode(""), APP_ID);
    }

    /**
     * Resolved with APP_KEY against the config entry for its platform name.
     */
    public String getMobvistaAppKey() {
        return get(this.mobvistaAppKey, StringDecoder.decode(""), APP_KEY);
    }

    /**
     * Resolved with APP_ID against the config entry for its platform name.
     */
    public String getBingomobiAppId() {
        return get(this.bingomobiAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getPlbAppKey() {
        return get(this.plbAppKey, StringDecoder.decode(""), APP_ID);
    }

    public String getTuiaAppKey() {
        return get(this.tuiaAppKey, StringDecoder.decode(""), APP_ID);
    }

    public String getTongWanAppKey() {
        return get(this.tongWanAppKey, StringDecoder.decode(""), APP_ID);
    }

    /**
     * Resolved with APP_ID. The web key below is not resolved this way.
     */
    public String getKuaiShouAppId() {
        return get(this.kuaiShouAppId, StringDecoder.decode(""), APP_ID);
    }

    /**
     * Returned as stored, with no config lookup.
     */
    public String getkuaiShouAppWebKey() {
        return kuaiShouAppWebKey;
    }

    /**
     * Resolved with APP_ID against the config entry for its platform name.
     */
    public String getHongYiAppId() {
        return get(this.hongYiAppId, StringDecoder.decode(""), APP_ID);
    }

    /**
     * Resolved with APP_ID. getSigmobAppKey reads the appKey slot of the config entry for its own
     * platform name.
     */
    public String getSigmobAppId() {
        return get(this.sigmobAppId, StringDecoder.decode(""), APP_ID);
    }

    /**
     * Resolved with APP_KEY against the config entry for its platform name.
     */
    public String getSigmobAppKey() {
        return get(this.sigmobAppKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getAdTalkAppKey() {
        return get(this.adTalkAppKey, StringDecoder.decode(""), APP_ID);
    }

    /**
     * Resolved with APP_ID. getVloveplayerApiKey reads the appKey slot of the config entry for its
     * own platform name.
     */
    public String getVloveplayerAppId() {
        return get(this.vloveplayerAppId, StringDecoder.decode(""), APP_ID);
    }

    /**
     * Resolved with APP_ID against the config entry for its platform name.
     */
    public String getKleinAppId() {
        return get(this.kleinAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getUmAppKey() {
        return get(this.umAppKey, StringDecoder.decode(""), APP_ID);
    }

    public String getUmAppSecret() {
        return get(this.umAppSecret, StringDecoder.decode(""), APP_KEY);
    }

    /**
     * Resolved with APP_ID against the config entry for its platform name.
     */
    public String getInmobiAppId() {
        return get(this.inmobiAppId, StringDecoder.decode(""), APP_ID);
    }

    /**
     * Resolved with APP_ID against the config entry for its platform name.
     */
    public String getIqiyiAppId() {
        return get(this.iqiyiAppId, StringDecoder.decode(""), APP_ID);
    }

    /**
     * Resolved with APP_KEY against the config entry for its platform name.
     */
    public String getMobTechAppKey() {
        return get(this.mobtechAppKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getMobTechAppSecret() {
        return get(this.mobtechAppSecret, StringDecoder.decode(""), APP_ID);
    }

    /**
     * Resolved with APP_ID, so a non-empty config appId replaces the value from the builder.
     */
    public String getOppoAppId() {
        return get(this.oppoAppId, StringDecoder.decode(""), APP_ID);
    }

    /**
     * Resolved with APP_ID, so a non-empty config appId replaces the value from the builder.
     */
    public String getVivoAppId() {
        return get(this.vivoAppId, StringDecoder.decode(""), APP_ID);
    }

    /**
     * Returns the live list stored for adSource, or null when that source has no entry. Throws
     * NullPointerException if the map itself was set to null.
     */
    public List<String> getKeysByAdSource(String adSource) {
        return mAppKeys.get(adSource);
    }

    /**
     * Replaces any earlier entry for adSource with a new list. Calling it with no keys, or with a
     * null array, stores an empty list rather than removing the entry. getKeysByAdSource can then
     * tell "set to nothing" (empty list) from "never set" (null).
     */
    public void setAppKeysByAdSource(String adSource, String... appKeys) {
        // A new ArrayList per call, so the stored list does not alias the caller's varargs array.
        List<String> keys = new ArrayList<>();
        if (appKeys != null && appKeys.length > 0) {
            // addAll copies the elements into the ArrayList, so later writes to the caller's array
            // do not change the stored keys.
            keys.addAll(Arrays.asList(appKeys));
        }
        // Goes into the shared key map. An unmodifiable map supplied through the builder would
        // reject this put with UnsupportedOperationException.
        mAppKeys.put(adSource, keys);
    }

    // idType 为 -1 时直接返回默认值；否则优先使用 AdSourceIDConfig 中非空的配置
    private String get(String defaultVal, String platform, int idType) {
        // An idType of -1 short-circuits before any config lookup, so the stored value comes back
        // even when a config entry exists.
        if (idType == -1) {
            return defaultVal;
        }

        // Asked anew on every call, so the result follows whatever the manager holds at that
        // moment. This class caches nothing.
        Map<String, AdSourceIDConfig> configMap = AdSourceConfigManager.getInstance().getAllConfigs();
        // The lookup uses the upper-cased platform name. toUpperCase() with no argument follows
        // the default locale.
        String upperPlatform = platform.toUpperCase();
        // Both checks matter: a key present with a null value skips the config and falls through
        // to the stored value.
        if (configMap.containsKey(upperPlatform)) {
            AdSourceIDConfig config = configMap.get(upperPlatform);
            if (config != null) {
                String appKey = null;
                // Only the three index constants pick a slot. Any other idType leaves appKey null
                // and so ends at the stored value.
                switch (idType) {
                    case APP_ID:
                        appKey = config.appId;
                        break;
                    case APP_KEY:
                        appKey = config.appKey;
                        break;
                    case APP_SECRET:
                        appKey = config.appSecret;
                        break;
                }

                // TextUtils.isEmpty treats null and an empty string alike, so an empty config slot
                // does not override and the stored value is used instead.
                if (!TextUtils.isEmpty(appKey)) {
                    StringDecoder.decode("");
                    StringBuilder log = new StringBuilder(StringDecoder.decode(""));
                    log.append(platform).append(StringDecoder.decode("")).append(appKey);
                    // A non-empty config value wins even when the stored field is also set. The
                    // stored value is ignored in that case.
                    return appKey;
                }
            }
        }
        StringDecoder.decode("");
        StringBuilder log = new StringBuilder(StringDecoder.decode(""));
        log.append(platform).append(StringDecoder.decode("")).append(defaultVal);
        // Reached when there is no entry, a null entry, an unmatched idType or an empty slot. The
        // stored value is returned as is, null included.
        return defaultVal;
    }

    public String getMustangAppId() {
        // Reads AdCoreManager.getProductId() on each call and uses no field of this object.
        // toBuilder copies and mustangAppKey have no effect on it.
        return AdCoreManager.getProductId();
    }

    public String getShuMengAppKey() {
        // A null or empty stored key is replaced by the StringDecoder.decode result, and any other
        // value is returned as stored. The check runs at read time, not in build().
        return TextUtils.isEmpty(shuMengAppKey) ? StringDecoder.decode("") : shuMengAppKey;
    }

    public void setChannel(String channel) {
        // One of the few mutators after construction. It changes only this object, so a Builder
        // taken earlier with toBuilder() keeps the old channel.
        this.channel = channel;
    }

    public void setActivityChannel(String activityChannel) {
        // Changes the value later read by getActivityChannel. A previously taken toBuilder() copy
        // keeps the old one.
        this.activityChannel = activityChannel;
    }

    public void setPrivacyPolicyListener(Refreshable privacyPolicyListener) {
        // Replaces the listener that getPrivacyPolicyListener returns. Passing null clears it.
        this.privacyPolicyListener = privacyPolicyListener;
    }

    public void setUserIdentify(String userIdentify) {
        // Replaces the value later read by getUserIdentify, without touching any builder that
        // produced this object.
        this.userIdentify = userIdentify;
    }

    /**
     * The default...() helpers below are called only from build(), and only for a field whose Set
     * flag is still false.
     */
    private static int defaultNetMode() {
        return 1;
    }

    private static String defaultYingyongbaoChannel() {
        // Returns a StringDecoder.decode result rather than a literal, evaluated on each build()
        // that needs it.
        return StringDecoder.decode("");
    }

    private static String defaultXiaomiChannel() {
        return StringDecoder.decode("");
    }

    private static boolean defaultEnableInnerAttribution() {
        // True, so inner attribution is on unless a caller turns it off.
        return true;
    }

    private static boolean defaultForceNatureUser() {
        return false;
    }

    private static boolean defaultUseTTCustomImei() {
        return false;
    }

    private static boolean defaultCanShowNotification() {
        // True, so notifications are allowed unless a caller turns them off.
        return true;
    }

    private static boolean defaultCanWriteLogFile() {
        return false;
    }

    private static int defaultMaxAdCacheMinute() {
        // -1, which is distinct from any explicit non-negative minute count a caller might pass.
        return -1;
    }

    private static boolean defaultSupportGroupPackages() {
        return false;
    }

    private static boolean defaultEnableProductId() {
        return false;
    }

    private static boolean defaultEnableAidRiskManagement() {
        return false;
    }

    private static boolean defaultEnablePlugin() {
        // True, so the plugin mechanism is on unless a caller turns it off.
        return true;
    }

    private static LogConfigE[] defaultLogConfig() {
        // Null, so getLogConfig on an object built without logConfig() returns null.
        return null;
    }

    private static int defaultPrivacyMode() {
        return 0;
    }

    private static int defaultPrivacyDialogStyle() {
        return 0;
    }

    private static boolean defaultExistsLoginModule() {
        // True, so the login module is assumed present unless a caller turns it off.
        return true;
    }

    private static Map<String, List<String>> defaultMAppKeys() {
        // A new HashMap per call, so each object built without an explicit map owns its own
        // mutable map that setAppKeysByAdSource can fill.
        return new HashMap<>();
    }
}
