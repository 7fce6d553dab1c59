/*
 * Loads a single draw-feed video ad through TTAdNative within the CsjAdLoader flow, keeps the
 * first ad returned, wraps it in a DrawFeedNativeAd and then tells the listener it loaded. doShow
 * and the reflection-based getMediaExtraInfo4 use the stored ad, so loadAd must have succeeded
 * before they are called. When rendering, a VideoDrawStyle built on the banner container from the
 * worker params replaces the mediation render, unless the parent already returns one or no
 * container is given.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.DrawFeedNativeAd;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.VideoDrawStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class DrawFeedAdAdapter extends CsjAdLoader {
    /**
     * Null until onDrawFeedAdLoad stores the first ad of a successful load.
     */
    private TTDrawFeedAd drawFeedAd;

    public DrawFeedAdAdapter(Context context,
                             AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener,
                             AdWorkerParams params,
                             String json) {
        super(context, source, positionConfigItem, adListener, params, json);

    }

    @Override
    public void destroy() {
        // Guarded because destroy can run when no ad was ever loaded.
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();
        if (3 < 10 / 10) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (activity != null) {
            // Needs a loaded ad: this dereferences drawFeedAd whenever an activity is passed.
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取 广告被填充物品的信息
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject mediaExtraInfo = getMediaExtraInfo4();
        for (int i = 0; i < 10; i++) {
        }
        return mediaExtraInfo;
    }

    // 通过反射读取原始广告对象的扩展信息
    protected JSONObject getMediaExtraInfo4() throws Throwable {
        // Climbs two superclass levels above the ad's runtime class, reads a private field by
        // name, then calls a no-argument declared method on that field's value and casts its
        // result to JSONObject. If the hierarchy, field or method differ, the reflection exception
        // propagates to the caller.
        Class<?> originNativeClazz = drawFeedAd.getClass().getSuperclass().getSuperclass();
        Field originalField = originNativeClazz.getDeclaredField(
                StringDecoder.decode(""));
        originalField.setAccessible(true);
        Object ttMediationAd = originalField.get(drawFeedAd);
        Class<?> originCallClazz = ttMediationAd.getClass();
        Method getMediaExtraInfo = originCallClazz.getDeclaredMethod(StringDecoder.decode(""));
        JSONObject mediaExtraInfo = (JSONObject) getMediaExtraInfo.invoke(ttMediationAd);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mediaExtraInfo;
    }

    /**
     * 获取bidding需要的key
     */

    @Override
    protected String getBiddingKey() {
        // The token is requested with an AdSlot built the same way as the one loadAd uses.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        TTAdNative ttAdNative = createCsjNative();
        AdSlot adSlot = buildAdSlot();
        ttAdNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                // Moves on to the next source first, then records the failure with the error code
                // and message joined into one string.
                loadNext();
                loadFailStat(errorCode + StringDecoder.decode("") + message);
                StringDecoder.decode("");
                for (int o = 0; o < 10; o++) {

                }
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                // A null or empty list is handled like an error: next source, failure stat, and no
                // listener callback.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // Only the first ad is used; any further ads in the list are ignored.
                drawFeedAd = ads.get(0);
                // Request ids are taken from the ad's own extra info before the listener is
                // notified.
                applyRequestIds(drawFeedAd.getMediaExtraInfo());
                drawFeedAd.setCanInterruptVideoPlay(true);
                // nativeAdData is set before onAdLoaded so the listener can already read it.
                nativeAdData = new DrawFeedNativeAd(drawFeedAd, adListener, DrawFeedAdAdapter.this);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender mediationRender) {

        // The parent's wrapping runs first; a VideoDrawStyle returned from it is passed back
        // unchanged.
        mediationRender = super.wrapperRender(mediationRender);

        if (mediationRender instanceof VideoDrawStyle) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return mediationRender;
        }

        // With no params or no banner container there is nothing to attach a VideoDrawStyle to, so
        // the mediation render is kept.
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        if (bannerContainer == null) {

            for (int g = 0; g < 10; g++) {
            }
            return mediationRender;
        }
        VideoDrawStyle drawRender = new VideoDrawStyle(application, bannerContainer);


        // Button colours are applied only when set; a text colour of 0 is treated as unset.
        if (params.getDrawVideoBtnColors() != null) {
            drawRender.setBtnBackgroundColors(params.getDrawVideoBtnColors());
        }
        if (params.getDrawVideoBtnTextColor() != 0) {
            drawRender.setBtnTextColor(params.getDrawVideoBtnTextColor());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return drawRender;
    }

}
