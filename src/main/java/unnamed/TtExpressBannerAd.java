/*
 * Loads and shows one template banner ad from TTAdSdk in the banner container taken from the
 * worker params. loadAd builds an AdSlot sized to that container, keeps the first returned ad,
 * attaches listeners and renders it. adListener hears onAdLoaded only after a successful render,
 * while errors, empty results and render failures all go to loadNext. doShow later adds the
 * rendered view to the container, and onDestroy releases the ad; expressAd is the state these
 * steps share.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TtExpressBannerAd extends CsjAdLoader {

    /**
     * Set by the load callback; it is null before a load succeeds and again after onDestroy, and
     * doShow's guard relies on that.
     */
    private TTNativeExpressAd expressAd;
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    /**
     * Passed as the height to setExpressViewAcceptedSize; it stays 0 unless a subclass assigns it
     * before the slot is built.
     */
    protected int bannerHeight = 0; // 期望的模板广告高度
    public TtExpressBannerAd(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adParams, String requestId) {
        super(ctx, source, positionConfigItem, adListener, adParams, requestId);
    }

    /**
     * The width comes from the container's inner width. For example, a container 1100 px wide with
     * 10 px padding on each side gives 1080 px, which PxUtils.px2dip then converts to dp. A
     * container that has not been laid out yet has width 0, so the 320 dp default stays.
     */
    protected AdSlot buildAdSlot() {
        int bannerMaxWidthDP = 320; // 最大宽度
        if ((params != null) && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            int actualWidthPX = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            // 宽度有效时，才有值
            if (actualWidthPX > 0) {
                bannerMaxWidthDP = PxUtils.px2dip(actualWidthPX);
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(bannerMaxWidthDP, bannerHeight) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320);
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }
        applyBidParams(builder);
        AdSlot adSlot = builder.build();
        return adSlot;
    }

    /**
     * The getParent() == null test stops repeated doShow calls from adding the same view twice,
     * which ViewGroup.addView would reject.
     */
    @Override
    protected void doShow(Activity activity) {
        // 广告已加载且视图尚未添加到容器时才展示
        if (null != expressAd && expressAd.getExpressAdView().getParent() == null
                && params != null && params.getBannerContainer() != null) {

            // The dislike callback needs the showing activity, so it can only be attached here at
            // show time, together with the listeners.
            expressAd.setDownloadListener(new AdDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    //用户选择不喜欢原因后，移除广告视图
                    if (expressAd != null) {
                        // Detaching the view means a later doShow passes the parent check and can
                        // add it again.
                        ViewUtils.removeParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }
            });

            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        return fetchMediaExtras();
    }

    // 通过反射读取广告对象内部的信息
    protected JSONObject fetchMediaExtras() throws Throwable{
        // Reads a private field and calls a method on its value, both named by decoded constants.
        // Any reflection failure, or a call before an ad has loaded, reaches the caller through
        // throws Throwable.
        Field innerField = expressAd.getClass().getDeclaredField(StringDecoder.decode(""));
        innerField.setAccessible(true);
        Object innerObject = innerField.get(expressAd);
        Method infoMethod = innerObject.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject info = (JSONObject) infoMethod.invoke(innerObject);
        return info;
    }
    @Override
    protected String getBiddingKey() {
        // Builds a fresh slot on each call, so the token reflects the container width and
        // bannerHeight at that moment.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 1);
    }

    @Override
    protected void onDestroy() {
        // The superclass teardown runs first; clearing expressAd afterwards makes any later doShow
        // call do nothing.
        super.onDestroy();
        if (expressAd != null) { // 释放广告对象和视图
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot();
        TTAdNative adNativeLoader = createCsjNative();
        adNativeLoader.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // 错误信息回调
                loadFailStat(code + StringDecoder.decode("") + message);
                // The failure is recorded with the code and message joined into one text, and then
                // loadNext is called, so a failed request never reports loaded.
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is handled like an error, but no failure stat is recorded.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    return;
                }
                expressAd = ads.get(0);
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(TtExpressBannerAd.this));
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure counts as a failed load: loadNext runs and onAdLoaded
                        // is never sent for this ad.
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // 渲染成功才认为是加载成功
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // Rendering is what triggers onRenderSuccess or onRenderFail above, so the load is
                // not reported until rendering ends.
                expressAd.render();
            }
        });
    }
}
