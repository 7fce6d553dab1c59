/*
 * Wraps a Baidu NativeResponse for video feed ads as a NativeAd and adds a rendered video player:
 * an XNativeView built lazily from the stored Context. The getters forward the response's text,
 * icon, brand, logo and image fields in the same way as the image variant. Button text and the app
 * flag are derived from action type 2. Registration follows the same route: the single-view
 * doRegister falls back to the list form when reflection finds no (ViewGroup, List) method on
 * NativeAd. The list form resolves an anchor view, registers the click views, records the
 * impression on exposure and forwards clicks.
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
import com.obraren.step_obraren.NumberDecoder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BaiduNativeVideoAd extends NativeAd<NativeResponse> {


    /**
     * Kept from construction; it is read only when the XNativeView is first built.
     */
    private Context context;
    /**
     * Null until the first getAdvancedView call, then reused for every later call.
     */
    private XNativeView nativeView;
    public BaiduNativeVideoAd(Context context, NativeResponse adObj, IAdListener adListener) {
        super(adObj, adListener);
        this.context = context;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup containerView, @NonNull View clickView) {
        Method declaredMethod = null;
        try {
            // The Method found here is only tested against null and is not invoked.
            declaredMethod = NativeAd.class.getDeclaredMethod(NumberDecoder.decode(""), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Fall back to the list-based registration when the base class lacks it
        if(declaredMethod==null){
            NumberDecoder.decode("");
            // The one click view becomes a single-element list so the list overload can do the
            // registration.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            doRegister(containerView, clickViews);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public int getAdTag() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdTagUrl() {
        String baiduLogoUrl = mNativeAdObj.getBaiduLogoUrl();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return baiduLogoUrl;
    }

    /**
     * The first call builds the player and configures a progress bar: grey on black, 1 dp high. It
     * binds the response and then calls render(). Later calls return the same instance without
     * binding or rendering again.
     */
    @Override
    public View getAdvancedView() {
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            // The response is bound to the view before render() is called.
            nativeView.setNativeItem(mNativeAdObj);
            nativeView.render();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return nativeView;

    }

    @Override
    public String getBtnText() {
        // Download text for app ads, detail text for everything else, loaded through the
        // application's resources.
        int btnTextResId = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String btnText = AdCoreManager.getApplication().getResources().getString(btnTextResId);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return btnText;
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
    public String getIconUrl() {
        String iconUrl = mNativeAdObj.getIconUrl();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrlList() {
        // Filled once and cached. A non-empty single image URL takes priority over the
        // multi-picture list. When both are empty, the list stays empty rather than null.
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
    public String getSource() {
        String brandName = mNativeAdObj.getBrandName();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return brandName;
    }

    @Override
    public String getSourceType() {
        // A fixed value from NumberDecoder, not read from the response.
        String sourceType = NumberDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceType;
    }

    @Override
    public String getTitle() {
        String title = mNativeAdObj.getTitle();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return title;
    }

    @Override
    public boolean isIsApp() {
        // True only for action type 2.
        boolean adActionType = mNativeAdObj.getAdActionType() == 2;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adActionType;
    }

    @Override
    public void unRegisterView() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Skips registration when there is no response or the click list is null or empty. The
     * container is chosen in this order: the given container, then the first click view if it is a
     * ViewGroup, then that view's parent, otherwise null. Both final variables get the same
     * reference in every branch, because the anonymous listener can capture only definitely
     * assigned final locals.
     */
    @Override
    protected void doRegister(@NonNull ViewGroup containerView, @NonNull List<View> clickViews) {
        if (mNativeAdObj != null) {
            if (clickViews != null && clickViews.size() > 0) {
                final ViewGroup anchorView;
                final ViewGroup viewGroup;
                if (containerView != null) {
                    anchorView = containerView;
                    viewGroup = containerView;
                } else {
                    View view = clickViews.get(0);
                    if (view instanceof ViewGroup) {
                        anchorView = (ViewGroup) view;
                        viewGroup = anchorView;
                    } else if (view.getParent() != null) {
                        anchorView = (ViewGroup) view.getParent();
                        viewGroup = anchorView;
                    } else {
                        anchorView = null;
                        viewGroup = null;
                    }
                }
                // viewGroup can be null here when no container was given and the first click view
                // is detached.
                mNativeAdObj.registerViewForInteraction(viewGroup, clickViews, clickViews,
                        new NativeResponse.AdInteractionListener() {
                            @Override
                            public void onADExposed() {
                                NumberDecoder.decode("");
                                // The impression uses the same anchor as the registration, so a
                                // null anchor is passed through as null.
                                mNativeAdObj.recordImpression(anchorView);
                                notifyAdShow();
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }

                            @Override
                            public void onADExposureFailed(int i) {
                                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }
                            }

                            @Override
                            public void onADStatusChanged() {
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }

                            @Override
                            public void onAdClick() {
                                NumberDecoder.decode("");
                                // Clicks are forwarded to the listener; exposure failures, status
                                // changes and union clicks are not.
                                notifyAdClick();
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }

                            @Override
                            public void onAdUnionClick() {
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }
                        });
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
