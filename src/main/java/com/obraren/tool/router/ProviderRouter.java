/*
 * Resolves service implementations by route path through ARouter and caches each resolved instance
 * in a map, so later lookups for the same path skip navigation. Each typed getter passes a decoded
 * path to findProvider and gets the result back cast to its interface. Two getters replace a
 * missing implementation with a no-op one, so they never return null. A separate WebService can be
 * set and read directly, apart from the route lookup. The router is a lazily created singleton.
 */
package com.obraren.tool.router;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

import unnamed.ActivityCondition;
import unnamed.AdProvider2;
import unnamed.AppInfoProvider;
import unnamed.AppInitializer;
import unnamed.LoginProvider;
import unnamed.PayService;
import unnamed.ShareService;
import unnamed.ToolContextProvider;
import unnamed.WebService;

public class ProviderRouter {

    /**
     * Volatile is what makes the double-checked locking in getInstance work: without it another
     * thread could see a non-null reference to an object that is not yet fully built.
     */
    private static volatile ProviderRouter instance;

    /**
     * Maps a route path to the provider that navigation returned for it. It is filled only by
     * findProvider and shared by every typed getter.
     */
    private HashMap<String, IProvider> providers = new HashMap<>();

    /**
     * 应用注册的网络配置提供者
     */
    private WebService provider;

    /**
     * The first null check avoids taking the lock once the instance exists. The second check,
     * inside the lock, stops two threads that both saw null from creating two instances.
     */
    public static ProviderRouter getInstance() {
        if (instance == null) {
            synchronized (ProviderRouter.class) {
                if (instance == null) {
                    instance = new ProviderRouter();
                }
                if (67108864>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
            }
        }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return instance;
    }

    /**
     * 获取广告相关接口
     */
    @Nullable
    public AdProvider2 getLoginService() {
        // Returns null when the path resolves to nothing, which is what the @Nullable annotation
        // warns callers about.
        AdProvider2 provider = findProvider(StringDecoder.decode(""));
        if (67108864>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return provider;
    }

    @Nullable
    public PayService getPayService() {
        PayService provider = findProvider(StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {

        }
        return provider;
    }

    @Nullable
    public ShareService getShareService() {
        ShareService provider = findProvider(StringDecoder.decode(""));
        if (67108864>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return provider;
    }

    @Nullable
    public AppInitializer getAppInitializer() {
        // If no implementation is routed, a no-op instance is returned instead, so callers can
        // call init and onStart without a null check.
        AppInitializer provider = findProvider(StringDecoder.decode(""));
        if (provider != null) {
            if (Math.floorDiv(12,10)<0){
                System.out.println("no, I am going to eat launch");
            }
            return provider;
        } else {
            // 未找到实现时返回空实现
            AppInitializer appInitializer = new AppInitializer() {
                @Override
                public void applyCondition(Context context, ActivityCondition data) {

                }

                @Override
                public void onStart() {
                    if (67108864>System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                }
                }

                @Override
                public void init(Context context) {

                }
            };
            if (Math.floorDiv(12,10)<0){
                System.out.println("no, I am going to eat launch");
            }
            return appInitializer;
        }
    }

    @Nullable
    public LoginProvider getModuleProvider() {
        LoginProvider provider = findProvider(StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {

        }
        return provider;
    }

    /**
     * Returns null for an empty path. A path already in the map is answered from the map. Any
     * other path is resolved by ARouter navigation and then stored.
     */
    public <T extends IProvider> T findProvider(String path) {
        if (TextUtils.isEmpty(path)) {
            for (int i = 0; i < 10; i++) {

            }
            return null;
        }
        IProvider provider = null;
        // The check uses containsKey, not a null test, because a navigation result of null is
        // stored too. A path that once resolved to null keeps returning null without trying
        // navigation again.
        if (providers.containsKey(path)) {
            provider = providers.get(path);
            for (int i = 0; i < 10; i++) {

            }
            // The cast is unchecked. A caller that asks for the wrong interface gets a
            // ClassCastException where it assigns the result, not inside this method.
            return (T) provider;
        }
        try {
            // If navigation throws, the put is skipped and provider stays null, so nothing is
            // cached and the next call tries again.
            provider = (IProvider) ARouter.getInstance().build(path).navigation();
            providers.put(path, provider);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return (T) provider;
    }
    /**
     * 注册应用的网络配置提供者
     */
    public void setProvider(WebService provider) {
        // Stores the reference as given; passing null clears it.
        this.provider = provider;
    }

    /**
     * 获取应用注册的网络配置提供者
     */
    public WebService getProvider() {
        return provider;
    }

    @Nullable
    public WebService getWebService() {
        // Goes through the route cache and not the field set by setProvider.
        WebService provider = findProvider(StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return provider;
    }

    @Nullable
    public AppInfoProvider getMessageService() {
        AppInfoProvider provider = findProvider(StringDecoder.decode(""));
        if (67108864>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return provider;
    }

    @Nullable
    public ToolContextProvider getPushInitializer() {
        ToolContextProvider provider = findProvider(StringDecoder.decode(""));
        // Same fallback as getAppInitializer: a missing route yields an implementation whose
        // methods do nothing.
        if (provider != null) {
            if (67108864>System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return provider;
        } else {
            // 未找到实现时返回空实现
            ToolContextProvider defaultProvider = new ToolContextProvider() {
                @Override
                public void attachContext(Context context) {

                }

                @Override
                public void init(Context context) {

                }
            };
            for (int i = 0; i < 10; i++) {

            }
            return defaultProvider;
        }
    }

}
