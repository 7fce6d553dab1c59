package com.xm.trafficfengye;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obraren.tool.network.core.NetworkManager;
import com.obraren.tool.router.ProviderRouter;
import com.orhanobut.hawk.Hawk;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.module.lauch.ActivityStateTracker;
import com.tencent.mmkv.MMKV;

import unnamed.ActivityLifecycleTracker;

/**
 * The app's Application: sets up the framework and the libraries in the order that the code implies.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CommonApp.getInstance().init(this);
        Utils.init(this);
        // every KvStore reads and writes through MMKV, so it comes before any of them
        MMKV.initialize(this);
        Hawk.init(this).build();
        ARouter.init(this);
        // the network settings that ApiParams builds every request from
        ProviderRouter.getInstance().setProvider(new AppWebService());
        NetworkManager.getInstance().init(this);
        // the reward dialogs and web containers load their images through Universal Image Loader
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ActivityLifecycleTracker.registerCallbacks(this);
        ActivityLifecycleTracker.registerListener(ActivityStateTracker.getInstance());
    }
}
