/*
 * Loads one Tencent unified native ad, keeps the SDK object in unifiedAd and wraps it as
 * nativeAdData for showing; an empty result or an error passes the request on through loadNext.
 * After a load, bid results, resume and destroy are forwarded to unifiedAd, each guarded by a null
 * check because no ad may have loaded. Advertiser information is read by reflection through two
 * nested fields down to a JSONObject, and NativeAdStyle29 renders get the app's compliance details
 * before the base class wraps them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.TencentNativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdStyle29;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONObject;

public class TencentNativeAdapter extends RewardVideoLoader {


    private NativeUnifiedADData unifiedAd;

    public TencentNativeAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener sceneAdListener, AdWorkerParams adWorkerParams, String tag) {
        super(context, adSource, positionConfigItem, sceneAdListener, adWorkerParams, tag);
    }

    protected JSONObject getRawAdJson() throws Throwable {
        // Three reflective hops: a field of the ad, a field of that value, then a JSONObject field
        // declared on the superclass of the second value's class; a null at any hop or a null
        // unifiedAd throws, and getAdvertisersInformation passes that on.
        Object outerField = FieldHelp.getField(unifiedAd, unifiedAd.getClass(), StringDecoder.decode(""));
        Object innerField = FieldHelp.getField(outerField, outerField.getClass(), StringDecoder.decode(""));
        return (JSONObject) FieldHelp.getField(innerField, innerField.getClass().getSuperclass(),
                StringDecoder.decode(""));
    }

    @Override
    protected void doShow(Activity ctx) {
        if (nativeAdData != null) {
            // The subclass overrides onAdShowed only to call super, so the wrapper's own behaviour
            // applies as is.
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        renderNativeView();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getRawAdJson();
    }

    /**
     * Both flags are true; the price they refer to is set from the SDK's eCPM and level in
     * onADLoaded.
     */
    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void onBidWin() {
        if (unifiedAd != null) {
            // Reports the base class's ecpmPrice to the SDK as the winning price.
            unifiedAd.sendWinNotification(ecpmPrice);
        }
    }

    @Override
    protected void onBidLoss(String topWinSource, int price) {
        if (unifiedAd != null) {
            String message = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + topWinSource + StringDecoder.decode("") + price;
            // Passes the winner's price, a fixed reason code 1 and the winning source name.
            unifiedAd.sendLossNotification(price, 1, topWinSource);
        }
    }

    @Override
    protected void onDestroy() {
        // Base cleanup runs before the SDK object is destroyed.
        super.onDestroy();
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (unifiedAd != null) {
            unifiedAd.resume();
        }
    }


    public void applyAppInfo(NativeAdStyle29 targetStyle) {
        // getAppMiitInfo is checked once for null and then read four more times, copying version,
        // author, privacy agreement and permissions URL as returned.
        if (unifiedAd != null && unifiedAd.getAppMiitInfo() != null) {
            targetStyle.setAdAppVersionName(unifiedAd.getAppMiitInfo().getVersionName());
            targetStyle.setAdAppAuthorName(unifiedAd.getAppMiitInfo().getAuthorName());
            targetStyle.setAdAppPrivacyAgreement(unifiedAd.getAppMiitInfo().getPrivacyAgreement());
            targetStyle.setAdAppPermissions(unifiedAd.getAppMiitInfo().getPermissionsUrl());
        }
    }

    @Override
    protected void loadAd() {
        // The listener is built first because the NativeUnifiedAD constructor below takes it.
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list == null || list.isEmpty()) {
                    loadNext();
                } else {
                    // Only the first item is used, matching loadData(1) below.
                    unifiedAd = list.get(0);
                    updateEcpmPrice(unifiedAd.getECPM(), unifiedAd.getECPMLevel());
                    nativeAdData = new TencentNativeAd(unifiedAd, sceneAdId, getSource().getSourceType(), positionId, adListener);
                    // loadSucceed is set before onAdLoaded so it is already true when listeners
                    // are notified.
                    loadSucceed = true;
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                reportTracking("", 0, 3);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                String message = StringDecoder.decode("") + adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg();

                // The next source is tried before the failure, built from the error code and
                // message, is recorded.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        };
        NativeUnifiedAD adManager;
        // A blank extraParam selects the three-argument constructor; otherwise it is passed to the
        // SDK as well.
        if (TextUtils.isEmpty(extraParam)) {
            adManager = new NativeUnifiedAD(application, positionId,
                    nativeADUnifiedListener);
        } else {
            adManager = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener, extraParam);
        }
        adManager.loadData(1);
    }


    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        // Only style 29 renders receive the app details; every render, of any style, is then
        // wrapped by the base class.
        if (render instanceof NativeAdStyle29) {
            NativeAdStyle29 targetStyle = (NativeAdStyle29) render;
            applyAppInfo(targetStyle);
        }
        return super.wrapperRender(render);
    }
}
