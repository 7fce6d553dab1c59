/*
 * Builds a vertical ad card entirely in code: a frame on top for the main image or an ad-supplied
 * view, then a row with an icon, a title and description column, and an action button.
 * setNativeDate fills these views from a NativeAd and registers the card and the button as click
 * targets. The download-guide flag is read only during binding, so it must be set before
 * setNativeDate to affect that ad. setWrapHeight and setDisplayMarquee change views that are
 * already built. Subclasses reuse the protected views and the dp helper to add or restyle parts.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认的信息流广告样式：大图（或视频）、标题、描述、图标与按钮，整块可点击
 */
public class BaseNativeAdRender implements INativeAdRender {

    protected final Context context;
    protected final LinearLayout adContainer;
    protected final FrameLayout bannerContainer;
    protected final ImageView imageView;
    protected final ImageView iconView;
    protected final TextView titleView;
    protected final TextView descView;
    protected final TextView btnView;
    protected boolean enableDownloadGuide;

    /**
     * Builds the whole view tree up front, so every final field is non-null after construction and
     * subclasses can append children to adContainer once super() returns.
     */
    public BaseNativeAdRender(Context context, ViewGroup parent) {
        this.context = context;
        adContainer = new LinearLayout(context);
        adContainer.setOrientation(LinearLayout.VERTICAL);
        adContainer.setBackgroundColor(Color.WHITE);
        // Layout params are set here so setWrapHeight can read and change them before the
        // container is attached; adding it to a parent with different params replaces these.
        adContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        bannerContainer = new FrameLayout(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With WRAP_CONTENT height, adjustViewBounds lets the image height follow the bitmap's
        // aspect ratio.
        imageView.setAdjustViewBounds(true);
        bannerContainer.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        adContainer.addView(bannerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout infoRow = new LinearLayout(context);
        infoRow.setOrientation(LinearLayout.HORIZONTAL);
        infoRow.setGravity(Gravity.CENTER_VERTICAL);
        // One 8dp value is reused for the row padding, the text column's sides and the button's
        // sides.
        int pad = dp(8);
        infoRow.setPadding(pad, pad, pad, pad);
        iconView = new ImageView(context);
        infoRow.addView(iconView, new LinearLayout.LayoutParams(dp(36), dp(36)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(15);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        descView = new TextView(context);
        descView.setTextColor(Color.DKGRAY);
        descView.setTextSize(12);
        descView.setMaxLines(2);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(titleView);
        texts.addView(descView);
        // Width 0 with weight 1 gives the text column whatever width the icon and button leave, so
        // a long title ellipsizes instead of pushing the button off the row.
        infoRow.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        btnView = new TextView(context);
        btnView.setTextColor(Color.WHITE);
        btnView.setBackgroundColor(Color.rgb(0x2F, 0x80, 0xED));
        btnView.setPadding(pad, dp(4), pad, dp(4));
        infoRow.addView(btnView);
        adContainer.addView(infoRow);
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, dp(8) = (int)(22.0 + 0.5) = 22 and dp(36) =
     * (int)(99.0 + 0.5) = 99.
     */
    protected int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public ViewGroup getAdContainer() {
        return adContainer;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        // A null ad leaves every view as it was.
        if (nativeAd == null) {
            return;
        }
        titleView.setText(nativeAd.getTitle());
        descView.setText(nativeAd.getDescription());
        String btnText = nativeAd.getBtnText();
        btnView.setText(btnText);
        // 下载引导：突出下载按钮
        btnView.getPaint().setFakeBoldText(enableDownloadGuide && nativeAd.isIsApp());
        // Null or empty button text makes the button GONE, so the text column widens into its
        // space.
        btnView.setVisibility(TextUtils.isEmpty(btnText) ? View.GONE : View.VISIBLE);

        View advancedView = nativeAd.getAdvancedView();
        if (advancedView != null) {
            // A view can have only one parent, and adding one that is still attached elsewhere
            // throws IllegalStateException, so it is detached first.
            if (advancedView.getParent() instanceof ViewGroup) {
                ((ViewGroup) advancedView.getParent()).removeView(advancedView);
            }
            // The ImageView is hidden rather than removed; the supplied view is added after it and
            // fills the banner frame.
            imageView.setVisibility(View.GONE);
            bannerContainer.addView(advancedView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            List<String> images = nativeAd.getImageUrlList();
            // Only the first URL is shown; a null or empty list leaves the image view untouched.
            if (images != null && !images.isEmpty()) {
                loadImage(images.get(0), imageView);
            }
        }
        loadImage(nativeAd.getIconUrl(), iconView);

        // The whole card and the button are both click targets, with adContainer passed as the
        // registered root.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adContainer);
        clickViews.add(btnView);
        nativeAd.registerView(adContainer, clickViews);
    }

    protected void loadImage(String url, ImageView target) {
        // Empty URLs are skipped, and loading does nothing until ImageLoader has been initialized.
        if (TextUtils.isEmpty(url) || !ImageLoader.getInstance().isInited()) {
            return;
        }
        ImageLoader.getInstance().displayImage(url, target);
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        this.enableDownloadGuide = enable;
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        ViewGroup.LayoutParams params = adContainer.getLayoutParams();
        // false switches to MATCH_PARENT, so the card fills its parent's height.
        params.height = wrapHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        adContainer.setLayoutParams(params);
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        titleView.setEllipsize(displayMarquee ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        // -1 repeats the marquee without limit; the marquee scrolls only while the TextView is
        // selected, so the selected state follows the flag.
        titleView.setMarqueeRepeatLimit(-1);
        titleView.setSelected(displayMarquee);
    }
}
