/*
 * Opens in-app pages by building a launch string and passing it, with the caller's Context, to
 * AdLauncher.launchFromJson. Most strings are a decoded prefix, a host from NetSeverUtils and a
 * decoded suffix. getBaseHost backs the game-style pages, while getHost2 backs settings, feedback,
 * withdrawal, payment and the legal and data pages. Several of the host2 pages also append the
 * product id and current channel read from the IModuleSceneAdService that ModuleService returns.
 * The two promote methods instead delegate to the PromoteManager instance obtained for the given
 * Context.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.launch.AdLauncher;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.promote.IPromoteCallback;
import com.xm.ark.support.functions.promote.PromoteManager;
import com.xm.ark.support.functions.setting.SettingBean;
import com.obraren.step_obraren.StringDecoder;

/**
 * Description : 所有方法入口
 */
public class FunctionEntrance {


    /**
     * The host is read from NetSeverUtils.getBaseHost on every call, so each launch follows
     * whatever host it returns at that moment.
     */
    public static void launchFruitMachine(Context context) {
        AdLauncher.launchFromJson(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void launchWheelActivity(Context context) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Built the same way as launchFruitMachine: a decoded prefix, the base host and a decoded
     * suffix, handed to AdLauncher with the given Context.
     */
    public static void launchNewIdiomActivity(Context context) {
        AdLauncher.launchFromJson(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Builds the target in two steps: host2 plus a decoded path gives serverUrl, which is then
     * wrapped between a decoded prefix and suffix before launching.
     */
    public static void launchSettingActivity(Context context, SettingBean settingBean) {
        String serverUrl = NetSeverUtils.getHost2() + StringDecoder.decode("");
        String settingUrl = StringDecoder.decode("") + serverUrl + StringDecoder.decode("");
        AdLauncher.launchFromJson(context, settingUrl);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Uses the base host, like the fruit machine, idiom, treasure and scratch card pages.
     */
    public static void launchMagicStore(Context context) {
        AdLauncher.launchFromJson(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Resolves the policy page address: a non-empty URL from the ad service wins, and otherwise
     * one is built from host2, the product id and the channel id.
     */
    public static void launchPolicyPage(Context context) {
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = adService.getPrdId();
        String channelId = adService.getCurChannel();
        String policyUrl = adService.getPolicyPageUrl();

        // serverUrl is built even when the configured URL is used, so the service's getPrdId and
        // getCurChannel are called on every launch.
        String serverUrl = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + channelId;
        // TextUtils.isEmpty counts both null and a zero-length string as empty, so either one
        // falls back to the built server URL.
        if (TextUtils.isEmpty(policyUrl)) {
            policyUrl = serverUrl;
        }

        // Whichever URL was chosen, configured or built, is wrapped between a decoded prefix and
        // suffix before it is handed to AdLauncher.
        AdLauncher.launchFromJson(context, StringDecoder.decode("") + policyUrl + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Mirrors launchPolicyPage but reads getAgreementPageUrl, and its fallback URL uses the same
     * host2, product id and channel layout.
     */
    public static void launchAgreementPage(Context context) {
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = adService.getPrdId();
        String channelId = adService.getCurChannel();
        String agreementUrl = adService.getAgreementPageUrl();

        String serverUrl = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + channelId;
        if (TextUtils.isEmpty(agreementUrl)) {
            agreementUrl = serverUrl;
        }

        AdLauncher.launchFromJson(context, StringDecoder.decode("") + agreementUrl + StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Uses host2 directly, with no product or channel parameters appended.
     */
    public static void launchUserFeedBackActivity(Context context) {
        AdLauncher.launchFromJson(context, StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Always builds the URL from host2, the product id and the channel id; unlike the policy and
     * agreement pages, no configured URL from the service can override it.
     */
    public static void relyThirdSDKPage(Context context) {
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = adService.getPrdId();
        String channelId = adService.getCurChannel();
        String serverUrl = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + channelId;
        AdLauncher.launchFromJson(context, StringDecoder.decode("") + serverUrl + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Built the same way as relyThirdSDKPage, from host2, the product id and the channel id, with
     * no configured override.
     */
    public static void appPermissionsPage(Context context) {
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = adService.getPrdId();
        String channelId = adService.getCurChannel();
        String serverUrl = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + channelId;
        AdLauncher.launchFromJson(context, StringDecoder.decode("") + serverUrl + StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * A host2-based page with no extra parameters, like the feedback and payment pages.
     */
    public static void launchWithDrawActivity(Context context) {
        AdLauncher.launchFromJson(context, StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Same construction as launchWithDrawActivity: a decoded prefix, host2 and a decoded suffix.
     */
    public static void launchCallPayPage(Context context) {
        AdLauncher.launchFromJson(context, StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Uses the base host rather than host2.
     */
    public static void launchTreasureActivity(Context context) {
        AdLauncher.launchFromJson(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Like the third-party SDK and permissions pages, the URL carries the product id and the
     * current channel from the ad service.
     */
    public static void launchUserDataList(Context context) {
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = adService.getPrdId();
        String channelId = adService.getCurChannel();
        String serverUrl = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + channelId;
        AdLauncher.launchFromJson(context, StringDecoder.decode("") + serverUrl + StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Uses the base host, built the same way as the other game-style pages.
     */
    public static void launchScratchCard(Context context) {
        AdLauncher.launchFromJson(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Delegates entirely to PromoteManager, passing the ad position to jumpLink; the Context is
     * used only to obtain the manager via getInstance.
     */
    public static void launchPromoteLinkPage(Context context, int adPosition) {
        PromoteManager.getInstance(context).jumpLink(adPosition);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The link is delivered through promoteCallback rather than returned, so callers must handle
     * the result in that callback.
     */
    public static void getPromoteLink(Context context, int adPosition, IPromoteCallback promoteCallback) {
        PromoteManager.getInstance(context).getLink(adPosition, promoteCallback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
