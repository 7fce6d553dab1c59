/*
 * Wraps a Baidu NativeResponse as the shared NativeAd type for image feed ads. The getters forward
 * the title, description, icon, brand, logo URL and image URLs from the response. Button text and
 * the app flag come from the response's action type. Registration runs through the list-based
 * doRegister: it resolves a container, passes the click views to registerViewForInteraction, and
 * turns the SDK's exposure and click callbacks into notifyAdShow and notifyAdClick. The
 * single-view doRegister reaches that path only when reflection finds no (ViewGroup, List) method
 * declared on NativeAd.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.baiducore.R;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度信息流，对 NativeResponse 的包装实现，方便统一处理
 */
public class BaiduNativeImageAd extends NativeAd<NativeResponse> {

    /**
     * Adds no state of its own; the response and listener go to NativeAd unchanged.
     */
    public BaiduNativeImageAd(NativeResponse object, IAdListener adListener) {
        super(object, adListener);
    }

    /**
     * Adapts a single view to the list form by making it a one-element click list, but only when
     * the reflective lookup below fails.
     */
    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View view) {

        // 百度兼容处理：NativeAd 中没有对应的 (ViewGroup, List) 注册方法时，自行按列表方式注册
        boolean implementMethod = true;

        try {
            // getDeclaredMethod looks only at methods declared on NativeAd itself, not inherited
            // ones or this subclass's overrides, so the NoSuchMethodException is what marks the
            // (ViewGroup, List) method as absent.
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            implementMethod = false;
        }

        // When the lookup succeeds, this method registers nothing itself.
        if (!implementMethod) {// 没有该方法，就是要兼容处理
            StringDecoder.decode("");
            // Wrapping the one view in a list lets both entry points share the listener wiring in
            // the list overload.
            List<View> adViewList = new ArrayList<>();
            adViewList.add(view);
            doRegister(container, adViewList);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void unRegisterView() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Does nothing when the response is missing or the click list is null or empty. Without a
     * container, the first click view stands in: the view itself if it is a ViewGroup, otherwise
     * its parent. If it has no parent, container stays null and is passed on as null. Example:
     * container null and clickViews = [a button inside a FrameLayout] gives that FrameLayout as
     * container.
     */
    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        View responseView = container;
        if (mNativeAdObj != null && clickViews != null && clickViews.size() > 0) {

            if (container == null) {
                View clickView = clickViews.get(0);
                if (clickView instanceof ViewGroup) {
                    container = (ViewGroup) clickView;
                    responseView = container;
                } else {
                    if (clickView.getParent() != null) {
                        container = (ViewGroup) clickView.getParent();
                        responseView = container;
                    }
                }
            }

            // Captured as final so the exposure callback records the impression against the same
            // view that was used as the registration container.
            final View finalView = responseView;

            // The same click list is passed for both view-list parameters.
            mNativeAdObj.registerViewForInteraction(container, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    StringDecoder.decode("");
                    // Only direct clicks reach the listener; the union-click, status-change and
                    // exposure-failure callbacks below do not call any notify method.
                    notifyAdClick();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdUnionClick() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onADExposed() {
                    StringDecoder.decode("");
                    // The impression is recorded on the resolved view before the listener hears of
                    // the show through notifyAdShow.
                    mNativeAdObj.recordImpression(finalView);
                    notifyAdShow();
                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onADStatusChanged() {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public String getAdTagUrl() {
        // The logo URL comes straight from the response, without a null or empty check.
        String baiduLogoUrl = mNativeAdObj.getBaiduLogoUrl();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return baiduLogoUrl;
    }

    @Override
    public int getAdTag() {
        int adLogo = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adLogo;
    }

    @Override
    public View getAdvancedView() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Image ads supply no custom view, so callers get null here.
        return null;
    }

    @Override
    public String getIconUrl() {
        String iconUrl = mNativeAdObj.getIconUrl();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return iconUrl;
    }


    @Override
    public String getSource() {
        String brandName = mNativeAdObj.getBrandName();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return brandName;
    }

    @Override
    public String getDescription() {
        String desc = mNativeAdObj.getDesc();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return desc;
    }

    @Override
    public String getTitle() {
        String title = mNativeAdObj.getTitle();
        for (int i = 0; i < 10; i++) {
        }
        return title;
    }


    @Override
    public String getBtnText() {
        // Picks the download string when isIsApp is true, otherwise the detail string, and
        // resolves it through the application's resources, not through an activity context.
        int resId = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String btnText = AdCoreManager.getApplication().getResources().getString(resId);
        for (int i = 0; i < 10; i++) {
        }
        return btnText;
    }

    @Override
    public boolean isIsApp() {
        // Only action type 2 counts as an app ad; every other value, including unknown ones, gives
        // false.
        boolean isApp = mNativeAdObj.getAdActionType() == 2;
        for (int i = 0; i < 10; i++) {
        }
        return isApp;
    }

    @Override
    public String getSourceType() {
        // The source type is a fixed value from StringDecoder, not something read from the
        // response.
        String sourceType = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sourceType;
    }

    @Override
    public List<String> getImageUrlList() {
        // Built only on the first call; later calls return the same list even if the response
        // changes. A non-empty single image URL wins, and the multi-picture list is used only when
        // that URL is empty. Example: imageUrl "" with three multi-pic URLs gives a list of three,
        // while a set imageUrl gives a list of one. If both are empty, the result is an empty
        // list, not null.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();

            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else {
                if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                    mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mImageUrlList;
    }
}
