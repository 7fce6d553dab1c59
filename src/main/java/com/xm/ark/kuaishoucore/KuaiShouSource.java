/*
 * Connects a Kuaishou ad source to the shared ad core. It reports a type string, treats ad types 1
 * and 2 as video, refuses caching for every type, and initialises KsAdSDK from the scene
 * parameters. initSucceed is called only when an app id is found, either directly or as the first
 * key registered for this source. personalEnable passes the personalised-recommendation switch to
 * both the base class and the SDK.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

public class KuaiShouSource extends AdSource {
    public KuaiShouSource() {
    }

    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return sourceType;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Only types 1 and 2 count as video. For example, 3 gives false.
        boolean isVideo = adType == 1 || adType == 2;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return isVideo;
    }

    @Override
    public boolean canCache(int adType) {
        long sdkInt = (long)Build.VERSION.SDK_INT;
        if (System.currentTimeMillis() < sdkInt) {
            System.out.println("i am a java");
        }

        // The result is false for every adType.
        return false;
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        String sourceKey = StringDecoder.decode("");
        String appId = params.getKuaiShouAppId();
        String appKey = params.getkuaiShouAppKey();
        String appWebKey = params.getkuaiShouAppWebKey();
        // A null or empty dedicated app id falls back to the first entry of the key list
        // registered under sourceKey. A null or empty list leaves appId empty, so the SDK is not
        // initialised.
        if (TextUtils.isEmpty(appId)) {
            List keysByAdSource = params.getKeysByAdSource(sourceKey);
            if (keysByAdSource != null && keysByAdSource.size() > 0) {
                appId = (String)keysByAdSource.get(0);
            }
        }

        if (!TextUtils.isEmpty(appId)) {
            // A null appKey or appWebKey becomes an empty string before it reaches the builder.
            // Notifications are switched on, and the debug flag follows the scene parameters.
            SdkConfig config = (new SdkConfig.Builder()).appId(appId).appName(params.getAppName()).showNotification(true).debug(params.isDebug()).appKey(appKey == null ? "" : appKey).appWebKey(appWebKey == null ? "" : appWebKey).build();
            KsAdSDK.init(context, config);
            // This is reached only after KsAdSDK.init returns, so if init throws, the source is
            // never marked as initialised.
            this.initSucceed();
        } else {
            StringDecoder.decode("");
        }
    }

    @Override
    public void personalEnable(boolean enable) {
        // The base class records the flag first, then the SDK gets the same value.
        super.personalEnable(enable);
        KsAdSDK.setPersonalRecommend(enable);
        long threshold = 67108864L;
        if (threshold > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
