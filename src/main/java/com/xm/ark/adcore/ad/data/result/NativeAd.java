/*
 * Base for native ads. It holds the platform object T and a listener, and declares getters for the
 * content a caller renders. Public registerView calls are routed to the subclass's doRegister.
 * Subclasses call notifyAdClick and notifyAdShow from SDK callbacks, so events reach whichever
 * listener is set at that moment.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.core.IAdListener;

import java.util.List;

/**
 * 信息流（原生）广告数据，由各广告平台的原生广告对象 T 包装而成
 */
public abstract class NativeAd<T> {

    protected T mNativeAdObj;
    protected IAdListener mAdListener;
    /**
     * Cache slot for subclasses' image URL list; it stays null until first built.
     */
    protected List<String> mImageUrlList;

    public NativeAd(T nativeAdObj, IAdListener listener) {
        this.mNativeAdObj = nativeAdObj;
        this.mAdListener = listener;
    }

    public T getNativeAdObj() {
        return mNativeAdObj;
    }

    /**
     * Later events go to the new listener; passing null silences them.
     */
    public void setAdListener(IAdListener listener) {
        this.mAdListener = listener;
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrlList();

    /**
     * 广告主（品牌）名
     */
    public abstract String getSource();

    public abstract String getSourceType();

    /**
     * 是否为应用下载类广告
     */
    public abstract boolean isIsApp();

    public abstract String getBtnText();

    /**
     * 广告标识图片资源
     */
    public abstract int getAdTag();

    public abstract String getAdTagUrl();

    /**
     * 视频等高级视图，没有时返回 null
     */
    public abstract View getAdvancedView();

    /**
     * 下载类广告的应用包名，未知时返回 null
     */
    public String getPackageName() {
        // Null by default; subclasses that know the package override this.
        return null;
    }

    /**
     * 注册广告视图的点击与曝光
     */
    public void registerView(@NonNull ViewGroup containerView, @NonNull View clickView) {
        // Only delegates, so all registration logic lives in the subclass's doRegister.
        doRegister(containerView, clickView);
    }

    public void registerView(@NonNull ViewGroup containerView, @NonNull List<View> clickViews) {
        doRegister(containerView, clickViews);
    }

    /**
     * Does nothing by default.
     */
    public void unRegisterView() {
    }

    protected abstract void doRegister(@NonNull ViewGroup containerView, @NonNull View clickView);

    protected abstract void doRegister(@NonNull ViewGroup containerView, @NonNull List<View> clickViews);

    protected void notifyAdClick() {
        // With no listener the event is dropped.
        if (mAdListener != null) {
            mAdListener.onAdClicked();
        }
    }

    protected void notifyAdShow() {
        if (mAdListener != null) {
            mAdListener.onAdShowed();
        }
    }
}
