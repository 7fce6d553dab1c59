/*
 * Fetches the float window test config from the server and answers whether it is on. getInstance
 * lazily creates one shared instance. loadConfig sends a GET to the base URL plus the config path
 * and passes a non-null result to the caller. isEnabled and isClosed give opposite answers for
 * every input, including null.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

import android.content.Context;

import com.obraren.tool.network.ApiParams;
import com.obraren.tool.network.NetworkRequest;
import com.obraren.tool.network.response.IResponse;

/**
 * 主界面悬浮窗实验：向服务端取配置，判断是否展示
 */
public class FloatWindowController {

    private static final String PATH_CONFIG = "api/abtest/floatWindow";

    private static volatile FloatWindowController instance;

    private FloatWindowController() {
    }

    /**
     * Double-checked locking on the volatile field creates the instance only once, even when
     * threads race.
     */
    public static FloatWindowController getInstance() {
        if (instance == null) {
            synchronized (FloatWindowController.class) {
                if (instance == null) {
                    instance = new FloatWindowController();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
    }

    /**
     * 取实验配置，取到后回调
     */
    public void loadConfig(ConfigCallback callback) {
        NetworkRequest.get(ApiParams.prependBaseUrl(PATH_CONFIG)).execute(new IResponse<FloatWindowABBean>() {
            @Override
            public void onSuccess(FloatWindowABBean abBean) {
                // A null body or a null callback is dropped. onFailure also does nothing, so in
                // those cases the caller hears nothing back.
                if (abBean != null && callback != null) {
                    callback.onConfigLoaded(abBean);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    /**
     * 实验开启：展示悬浮窗
     */
    public boolean isEnabled(FloatWindowABBean abBean) {
        return abBean != null && abBean.isOpen();
    }

    /**
     * 实验关闭：不处理悬浮窗
     */
    public boolean isClosed(FloatWindowABBean abBean) {
        return abBean == null || !abBean.isOpen();
    }

    public interface ConfigCallback {
        void onConfigLoaded(FloatWindowABBean abBean);
    }
}
