/*
 * Wraps a NativeResponse held in mNativeAdObj behind the NativeAd base class. The text getters,
 * icon URL, logo URL and image list read straight from that response. getBtnText uses isIsApp to
 * choose a label. A video view is built only when the response has a video URL and a positive
 * duration, and it is then kept in nativeView. Registration turns a single view or a list of views
 * into one registerViewForInteraction call, whose listener maps clicks to notifyAdClick and
 * exposures to recordImpression followed by notifyAdShow.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.baiducore.R;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends NativeAd<NativeResponse> {

    /**
     * Used only to construct the XNativeView in getAdvancedView; text resources come from the
     * application instead.
     */
    private final Context context;

    public BaiduNativeAd(Context context, NativeResponse ad, IAdListener listener) {
        super(ad, listener);
        this.context = context;
    }

    @Override
    public boolean isIsApp() {
        // Only action type 2 makes this true, and getBtnText picks the download label from it.
        boolean result = mNativeAdObj.getAdActionType() == 2;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    @Override
    public String getTitle() {
        String result = mNativeAdObj.getTitle();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    @Override
    public String getSource() {
        // The brand name is reported as the source.
        String result = mNativeAdObj.getBrandName();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    @Override
    public String getDescription() {
        String result = mNativeAdObj.getDesc();
        for (int supports = 0; supports < 10; supports++) {
        }
        return result;
    }

    @Override
    public String getSourceType() {
        // The value is fixed and does not depend on the wrapped ad.
        String result = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    @Override
    public View getAdvancedView() {
        // A blank video URL, or a duration of zero or less, yields null. A response with a URL but
        // duration 0 therefore gets no advanced view.
        if (TextUtils.isEmpty(mNativeAdObj.getVideoUrl()) || mNativeAdObj.getDuration() <= 0) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        // The view is configured, bound to the response and rendered once. Later calls return the
        // same instance without rendering again.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(mNativeAdObj);
            nativeView.render();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return nativeView;
    }

    /**
     * Null until the first getAdvancedView call for a video ad, then reused by later calls.
     */
    protected XNativeView nativeView;

    @Override
    public int getAdTag() {

        // A local drawable resource id, not a URL; getAdTagUrl supplies the remote logo.
        int result = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public String getAdTagUrl() {
        String result = StringDecoder.decode("") + mNativeAdObj.getBaiduLogoUrl();
        // The returned URL is the response's logo URL as it stands, with nothing added.
        String result1 = mNativeAdObj.getBaiduLogoUrl();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result1;
    }

    @Override
    public String getIconUrl() {
        String result = mNativeAdObj.getIconUrl();
        for (int supports = 0; supports < 10; supports++) {
        }
        return result;
    }

    @Override
    public String getBtnText() {
        // The label text is resolved through AdCoreManager's application resources rather than the
        // stored context.
        int resId = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String result = AdCoreManager.getApplication().getResources().getString(resId);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built on the first call and cached, so later calls return the same list. A
        // non-empty main image wins: when both it and multiple pictures exist, only the main image
        // is listed. With neither, the result is an empty list rather than null.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mImageUrlList;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup containerView, @NonNull View view) {

        // Falls back to the list-based registration when the base class does not declare it
        boolean isAdViewRendering = false;
        // getDeclaredMethod looks only at methods NativeAd declares itself, not inherited ones.
        // When the lookup succeeds, this method registers nothing on its own.
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            isAdViewRendering = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if (!isAdViewRendering) {
            StringDecoder.decode("");
            // The single view becomes a one-element list so that the list overload does the actual
            // registration.
            List<View> list = new ArrayList<>();
            list.add(view);
            doRegister(containerView, list);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doRegister(@NonNull ViewGroup containerView, @NonNull List<View> viewList) {
        // A null response or a null or empty list registers nothing and leaves no listener
        // attached.
        if (mNativeAdObj != null && viewList != null && viewList.size() > 0) {
            ViewGroup rootView = containerView;
            // A null container is replaced by the first view if that view is a ViewGroup, or else
            // by that view's parent. If neither exists, null is still passed on.
            if (rootView == null) {
                View view = viewList.get(0);
                if (view instanceof ViewGroup) {
                    rootView = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    rootView = (ViewGroup) view.getParent();
                }
            }
            // A copy is needed because rootView is reassigned and cannot be captured by the
            // anonymous listener.
            View finalRootView = rootView;
            // The same list serves as both arguments, so every listed view acts as both a click
            // view and a creative view.
            mNativeAdObj.registerViewForInteraction(rootView, viewList, viewList, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    StringDecoder.decode("");
                    notifyAdClick();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onADExposed() {
                    StringDecoder.decode("");
                    // The impression is recorded on the resolved root view before listeners are
                    // told the ad was shown.
                    mNativeAdObj.recordImpression(finalRootView);
                    notifyAdShow();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdUnionClick() {
                    // Union clicks produce no notification, unlike onAdClick.
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onADExposureFailed(int reason) {
                    // The failure reason is not passed on, and no callback is fired.
                    for (int supports = 0; supports < 10; supports++) {
                    }
                }

                @Override
                public void onADStatusChanged() {
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        }
        for (int supports = 0; supports < 10; supports++) {
        }
    }

    @Override
    public void unRegisterView() {
        // Nothing registered in doRegister is released here.
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
