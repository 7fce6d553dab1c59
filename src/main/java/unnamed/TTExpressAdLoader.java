/*
 * Loads one draw-feed express ad through the TTAdSdk native API, sizes it to the banner container
 * and shows it by adding its view to that container. loadAd builds the slot and requests the ad.
 * The callback stores the first ad, wires its click, show and render listeners, and starts
 * rendering. "Loaded" is reported only after the render succeeds. For bidding, getBiddingKey asks
 * the SDK for a token using a slot built the same way, and extractBiddingJson reads the loaded
 * ad's response JSON by reflection. destroy releases the ad and clears the field that doShow and
 * extractBiddingJson depend on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TTExpressAdLoader extends CsjAdLoader {
    /**
     * Holds the currently loaded ad; it is set in onNativeExpressAdLoad and set back to null in
     * destroy.
     */
    TTNativeExpressAd expressAd;

    public TTExpressAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adPostId) {
        super(context, adSource, positionConfigItem, adListener, params, adPostId);
    }

    private AdSlot buildAdSlot7() {
        // Screen size is the default; the container's size replaces it only when both sides are
        // positive. A container not yet laid out reports 0 by 0, so the screen size is kept.
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        if (params != null) {
            ViewGroup view = params.getBannerContainer();
            if (view != null) {
                int w = view.getWidth();
                int h = view.getHeight();
                if (w > 0 && h > 0) {
                    width = w;
                    height = h;
                }
            }
        }
        // The express size is converted to dp, while the image size is passed in raw pixels.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(PxUtils.px2dip(width), PxUtils.px2dip(height))
                //期望模版广告view的size,单位dp
                .setImageAcceptedSize(width, height)
                .setOrientation(TTAdConstant.VERTICAL);//广告展示期望方向
        // The bid token is attached only when it is non-empty; otherwise a plain request is built.
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }

        // Inherited bid parameters are applied last, after every field above, right before build.
        applyBidParams(builder);
        AdSlot adSlot = builder.build();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSlot;
    }

    @Override
    public void destroy() {
        // Parent cleanup runs first; nulling the field afterwards makes a later doShow do nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (expressAd != null) {
            // Android throws IllegalStateException when a view that already has a parent is added,
            // so an already attached ad is left in place.
            if (expressAd.getExpressAdView().getParent() == null) {
                // Without a container the ad view is never attached.
                if (params != null && params.getBannerContainer() != null) {
                    params.getBannerContainer().addView(expressAd.getExpressAdView());
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject adResp = extractBiddingJson();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adResp;
    }

    @Override
    protected String getBiddingKey() {
        // The token is requested with a freshly built slot, so it matches what loadAd would send;
        // true and 9 are passed unchanged.
        String myResult = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot7(), true, 9);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return myResult;
    }

    // Reads a JSON object from a private field two superclasses up in the SDK's ad class via reflection
    protected JSONObject extractBiddingJson() throws Throwable {
        // This relies on the SDK's class layout two levels up. It throws if that field or method
        // is missing, or if expressAd is still null before any load.
        Field declaredField = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(expressAd);
        Method jsonMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject adResp = (JSONObject) jsonMethod.invoke(fieldValue);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adResp;
    }

    @Override
    protected void loadAd() {
        // The slot is built at load time, so it uses the container's size at that moment.
        AdSlot adSlot = buildAdSlot7();
        TTAdNative adNative = createCsjNative();
        adNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                String logMessage = StringDecoder.decode("") + code
                        + StringDecoder.decode("") + message;
                // The code and message are joined into a single failure statistic before moving
                // on.
                loadFailStat(code + StringDecoder.decode("") + message);
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result moves on to the next source without recording a failure
                // statistic, unlike onError.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    for (int i = 0; i < 10; i++) {
                    }
                    return;
                }
                expressAd = ads.get(0);
                // The ad's media extra info is handed to applyRequestIds.
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                // Download progress is reported against this loader.
                expressAd.setDownloadListener(new AdDownloadListener(TTExpressAdLoader.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        // Clicks and shows are forwarded only when a listener exists.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        String logMessage = StringDecoder.decode("") + msg;
                        // A render failure counts as a load failure even though the SDK returned
                        // an ad, so the next source is tried.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode("") + msg);
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Load success is signalled only here, after rendering, so a show never
                        // targets an unrendered view.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        for (int i = 0; i < 10; i++) {
                        }
                    }
                });
                // All listeners are set before rendering starts, because render leads to either
                // onRenderSuccess or onRenderFail.
                expressAd.render();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
