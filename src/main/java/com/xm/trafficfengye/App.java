package com.xm.trafficfengye;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$main;
import com.alibaba.android.arouter.routes.ARouter$$Group$$toolwebview;
import com.alibaba.android.arouter.routes.ARouter$$Group$$traffic;
import com.alibaba.android.arouter.routes.ARouter$$Group$$widget;
import com.alibaba.android.arouter.routes.ARouter$$Group$$wifi;
import com.blankj.utilcode.util.Utils;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obraren.tool.network.core.NetworkManager;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.statistics.CrashReportInitializer;
import com.orhanobut.hawk.GsonParser;
import com.orhanobut.hawk.Hawk;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.module.lauch.ActivityStateTracker;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.quavafen.stepaward.module.lauch.LaunchAdActivity;
import com.quavafen.stepaward.module.main.MainActivity;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;

import unnamed.ActivityLifecycleTracker;
import unnamed.AppInitializer;

/**
 * The app's Application: sets up the framework and the libraries in the order that the code implies.
 */
public class App extends Application {

    private static final String TAG = "App";

    @Override
    public void onCreate() {
        super.onCreate();
        CommonApp.getInstance().init(this);
        Utils.init(this);
        // every KvStore reads and writes through MMKV, so it comes before any of them
        MMKV.initialize(this);
        // the per-app traffic limits keep ApplicationInfo, whose label is a CharSequence for a literal android:label
        Hawk.init(this).setParser(new GsonParser(new GsonBuilder().registerTypeAdapter(CharSequence.class,
                (JsonDeserializer<CharSequence>) (json, type, context) -> json.getAsString()).create())).build();
        // the route groups that the build generates (README, "Build"): the host has no dex for ARouter to scan.
        // ARouter's own group (its interceptor and autowired services) comes before its init, which looks them up
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$main());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$toolwebview());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$traffic());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$widget());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$wifi());
        // the network settings that ApiParams builds every request from
        ProviderRouter.getInstance().setProvider(new AppWebService());
        NetworkManager.getInstance().init(this);
        CrashReportInitializer.start(this);
        // the reward dialogs and web containers load their images through Universal Image Loader
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ActivityLifecycleTracker.registerCallbacks(this);
        ActivityLifecycleTracker.registerListener(ActivityStateTracker.getInstance());
        // the upgrade check, kept off the launch screens
        AppInitializer appInitializer = ProviderRouter.getInstance().getAppInitializer();
        appInitializer.applyCondition(this,
                activity -> !(activity instanceof LaunchActivity || activity instanceof LaunchAdActivity));
        appInitializer.onStart();
        startSdk();
    }

    /**
     * Privacy first: the SDK's early start. Its full init (SceneAdSdkExt.init) belongs after the privacy
     * agreement, which is not joined to the launcher (README, "Start").
     */
    private void startSdk() {
        AdCoreManager.initSdk(this, false, true);
        try {
            AdCoreManager.initFromParams(this, sceneAdParams());
        } catch (IllegalStateException e) {
            // ModuleService's class-name map is hidden: it finds no module service (README, "Stops at hidden strings")
            Log.w(TAG, "SDK start stops at ModuleService.init", e);
        }
    }

    /**
     * The SDK's parameters with the app's own values, the same product id and channel as its requests.
     */
    SceneAdParams sceneAdParams() {
        return SceneAdParams.builder()
                .netMode(AppWebService.NET_MODE_ONLINE)
                .isDebug(false)
                .prdid(AppWebService.PRODUCT_ID)
                .channel(AppWebService.CHANNEL)
                .activityChannel(AppWebService.CHANNEL)
                .appName(getString(R.string.app_name))
                .appPackageName(getPackageName())
                .appVersion("1.0.0")
                .appVersionCode(1)
                .mainActivityClass(MainActivity.class)
                .build();
    }
}
