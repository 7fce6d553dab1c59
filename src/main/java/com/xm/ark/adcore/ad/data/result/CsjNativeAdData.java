/*
 * Adapts a TTNativeAd to the NativeAd contract. Text getters read straight from the SDK object,
 * and image URLs are collected once and cached. The source type comes from the loader's ad source.
 * View registration hands the views to the SDK and turns its click and show callbacks into
 * notifyAdClick and notifyAdShow, which reach the current listener.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 穿山甲原生（自渲染）广告
 */
public class CsjNativeAdData extends NativeAd<TTNativeAd> {

    /**
     * 穿山甲的下载类广告交互类型
     */
    private static final int INTERACTION_TYPE_DOWNLOAD = 4;

    /**
     * Loader that produced this ad; it may be null, and getSourceType then returns null.
     */
    protected final AdLoader adLoader;

    public CsjNativeAdData(TTNativeAd nativeAd, IAdListener listener, AdLoader adLoader) {
        super(nativeAd, listener);
        this.adLoader = adLoader;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public String getIconUrl() {
        TTImage icon = mNativeAdObj.getIcon();
        // An ad without an icon yields null instead of failing on the missing image.
        return icon != null ? icon.getImageUrl() : null;
    }

    @Override
    public List<String> getImageUrlList() {
        // Built on the first call and cached, so later calls return the same list. Null images and
        // images without a URL are skipped: three images with one missing its URL give two
        // entries, and a null SDK list gives an empty list.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<TTImage> images = mNativeAdObj.getImageList();
            if (images != null) {
                for (TTImage image : images) {
                    if (image != null && image.getImageUrl() != null) {
                        mImageUrlList.add(image.getImageUrl());
                    }
                }
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getSource();
    }

    @Override
    public String getSourceType() {
        // Both the loader and its source are checked, so a loader without a source also yields
        // null.
        return adLoader != null && adLoader.getSource() != null ? adLoader.getSource().getSourceType() : null;
    }

    @Override
    public boolean isIsApp() {
        // Only interaction type 4 counts as an app download ad; every other type returns false.
        return mNativeAdObj.getInteractionType() == INTERACTION_TYPE_DOWNLOAD;
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj.getButtonText();
    }

    @Override
    public int getAdTag() {
        // No ad tag, tag URL or advanced view for plain native ads; feed subclasses override
        // getAdvancedView.
        return 0;
    }

    @Override
    public String getAdTagUrl() {
        return null;
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup containerView, @NonNull View clickView) {
        // Wraps the single view in a one-element list, so both overloads end in the same SDK
        // registration.
        doRegister(containerView, Collections.singletonList(clickView));
    }

    @Override
    protected void doRegister(@NonNull ViewGroup containerView, @NonNull List<View> clickViews) {
        // The same list serves as both the click views and the creative views. Both kinds of SDK
        // click report to the listener as one kind of click event.
        mNativeAdObj.registerViewForInteraction(containerView, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                notifyAdShow();
            }
        });
    }
}
