package com.xm.trafficfengye;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.hawk.Hawk;

/**
 * The app's Application: sets up the framework and the libraries in the order that the code implies.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        Hawk.init(this).build();
        ARouter.init(this);
    }
}
