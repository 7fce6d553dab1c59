/*
 * Places a native ad into a container ViewGroup and resizes the layout so the ad keeps its aspect
 * ratio. If the ad supplies its own view, render adds that view and sizes it with one of two
 * global-layout passes, chosen by the video mode. Otherwise render builds a plain or rounded
 * ImageView, loads the ad's first image URL with Universal Image Loader and retries one failed
 * load. It then sets the bitmap and sizes the container on the UI thread. Retry count, image URL
 * and the one-shot layout flags are instance fields, so they carry over between render calls on
 * one instance.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.RoundImageView;
import com.xm.ark.adcore.ad.view.media.MediaViewLayout;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ImageLoadCallback;
import unnamed.ImageLoadListener;

public class AdvancedBannerRender extends BannerRender {

    public static final String TAG = StringDecoder.decode("");

    /**
     * Failed loads so far; each failure in the load callback increments it, and only the
     * constructors reset it to zero.
     */
    private int mCurrentRetryTimes;
    /**
     * With a value of 1, one failed load triggers a single reload, so each instance makes at most
     * two load attempts.
     */
    public static final int MAX_RETRY_TIMES = 1;

    /**
     * First entry of the ad's image URL list; render sets it, and every retry reuses it.
     */
    private String mImgUrl;

    private boolean mUseCircleImageView;
    /**
     * Uniform radius for all corners; only values above zero take effect, and -1 is passed when
     * none is wanted.
     */
    private int mCusRoundCorner;
    /**
     * Set only by the four-corner constructor; used only when neither the circle nor a positive
     * uniform radius applies.
     */
    private boolean mIsPartCorner;
    private int mLeftTopCorner;
    private int mLeftBottomCorner;
    private int mRightTopCorner;
    private int mRightBottomCorner;

    /**
     * Receives the ad view or the generated ImageView; the sizing passes change its layout params'
     * height, so it must already have layout params when they run.
     */
    protected ViewGroup bannerContainer;

    public AdvancedBannerRender(ViewGroup adContainer) {
        this(adContainer, false);
    }

    public AdvancedBannerRender(ViewGroup adContainer, boolean useCircleImageView) {
        this(adContainer, useCircleImageView, -1);
    }

    public AdvancedBannerRender(ViewGroup adContainer, int cusRoundCorner) {
        this(adContainer, false, cusRoundCorner);
    }

    public AdvancedBannerRender(ViewGroup adContainer, boolean useCircleImageView, int cusRoundCorner) {
        this.bannerContainer = adContainer;
        mUseCircleImageView = useCircleImageView;
        mCusRoundCorner = cusRoundCorner;
        mCurrentRetryTimes = 0;
    }

    /**
     * Corners arrive clockwise from top-left here, but generateImageView passes them to
     * setPartCorner as left-top, left-bottom, right-top, right-bottom.
     */
    public AdvancedBannerRender(ViewGroup adContainer, int leftTopCorner, int rightTopCorner,
                                int rightBottomCorner, int leftBottomCorner) {
        this.bannerContainer = adContainer;
        mUseCircleImageView = false;
        mIsPartCorner = true;
        mCusRoundCorner = -1;
        mLeftTopCorner = leftTopCorner;
        mLeftBottomCorner = leftBottomCorner;
        mRightTopCorner = rightTopCorner;
        mRightBottomCorner = rightBottomCorner;
        mCurrentRetryTimes = 0;
    }

    /**
     * 图片风格
     */
    @ImageStyle
    private int mImageStyle = ImageStyle.HORIZONTAL;

    /**
     * Any value other than HORIZONTAL is handled the same way by tryAndShow(View) and
     * tryAndShow(Bitmap, ImageView); tryAndShow1 ignores the style.
     */
    public void setImageStyle(@ImageStyle int imageStyle) {
        mImageStyle = imageStyle;
    }

    /**
     * 视频
     */
    @VideoMode
    private int videoMode = VideoMode.DEFAULT_MODE;

    /**
     * DEFAULT_MODE resizes the container and MODE_1 resizes the inner media view; any other value
     * adds the advanced view without resizing.
     */
    public void setVideoMode(@VideoMode int videoMode) {
        this.videoMode = videoMode;
    }

    /**
     * Makes sure tryAndShow(Bitmap, ImageView) registers at most one layout-change listener while
     * the container has zero width; nothing resets it.
     */
    private boolean mHasCallPreDraw = false;

    /**
     * Counts layout-change callbacks, so the deferred bitmap sizing is re-run exactly once even if
     * the callback fires again.
     */
    private final AtomicInteger mPreDrawTimes = new AtomicInteger(0);

    public @interface ImageStyle {
        int UNSPECIFY = 0;
        int HORIZONTAL = 1;
        int VERTICAL = 2;
    }

    public @interface VideoMode {
        int DEFAULT_MODE = 0;
        int MODE_1 = 1;
    }

    @Override
    public void render(final NativeAd<?> nativeAd) {
        if (bannerContainer == null || nativeAd == null) {
            return;
        }

        // A non-null advanced view means the ad brings its own view; otherwise only a static image
        // is shown.
        final View advancedView = nativeAd.getAdvancedView();

        if (advancedView == null) {
            List<String> imageUrlList = nativeAd.getImageUrlList();
            if(imageUrlList == null || imageUrlList.size() == 0) {
                return;
            }
            // Created and added to the container before the image arrives, so it is already in the
            // layout when the bitmap is applied.
            final ImageView imageView = generateImageView();

            mImgUrl = imageUrlList.get(0);

            String log = StringDecoder.decode("") + mImgUrl;
            startLoadImg(new ImageLoadCallback() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // post runs the sizing and setImageBitmap on the container's UI thread,
                    // whichever thread the loader used for the callback.
                    bannerContainer.post(() -> tryAndShow(loadedImage, imageView));
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // Hands this same callback back to the loader, so a successful retry goes
                    // through the same show path.
                    checkAndRetry(this);
                }
            });
            bannerContainer.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // A view that still has a parent cannot be added to another ViewGroup, so it is
            // detached first.
            ViewUtils.removeParent(advancedView);
            bannerContainer.addView(advancedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if(videoMode == VideoMode.DEFAULT_MODE) {
                tryAndShow(advancedView);
            } else if(videoMode == VideoMode.MODE_1) {
                tryAndShow1(advancedView);
            }
        }
    }

    private void startLoadImg(ImageLoadListener imageLoadListener) {
        // With an empty URL there is no load and no callback, so the added ImageView stays empty
        // and no retry happens.
        if(!TextUtils.isEmpty(mImgUrl)) {
            ImageLoader.getInstance().loadImage(mImgUrl, ImageOptionUtils.getDefaultOption(),
                    imageLoadListener);
        }
    }

    private void checkAndRetry(ImageLoadCallback imageLoadCallback) {
        mCurrentRetryTimes++;
        String log = StringDecoder.decode("") + mCurrentRetryTimes;
        // With MAX_RETRY_TIMES at 1, the first failure makes the count 1 and reloads; the second
        // makes it 2 and stops.
        if(mCurrentRetryTimes > MAX_RETRY_TIMES) {
            log = StringDecoder.decode("");
            return;
        }
        log = StringDecoder.decode("");
        startLoadImg(imageLoadCallback);
    }

    /**
     * 构建展示图片的控件
     */
    protected ImageView generateImageView() {
        // Shape priority: circle first, then a positive uniform radius, then per-corner radii,
        // else a plain ImageView.
        ImageView imageView;
        if(mUseCircleImageView) {
            imageView = new RoundImageView(bannerContainer.getContext());
            ((RoundImageView)imageView).setAutoCircle(true);
        } else if(mCusRoundCorner > 0) {
            imageView = new RoundImageView(bannerContainer.getContext());
            ((RoundImageView)imageView).setCusCorner(mCusRoundCorner);
        } else if(mIsPartCorner) {
            imageView = new RoundImageView(bannerContainer.getContext());
            ((RoundImageView)imageView).setPartCorner(mLeftTopCorner, mLeftBottomCorner,
                    mRightTopCorner, mRightBottomCorner);
        } else {
            imageView = new ImageView(bannerContainer.getContext());
        }

        // CENTER_CROP is kept for tall bitmaps in horizontal style; tryAndShow(Bitmap, ImageView)
        // switches the other bitmaps to FIT_XY.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * Once the ad view has a non-zero size, sets the container height so that it matches the
     * aspect ratio chosen below.
     */
    protected void tryAndShow(final View adView) {
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes that run before the view is measured are skipped, and the listener
                // stays registered until a real size arrives.
                if (adView.getHeight() == 0 || adView.getWidth() == 0) {
                    return;
                }
                adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = adView.getWidth();
                int height = adView.getHeight();
                double ratio = (double) width / height;
                boolean isHorizontal = mImageStyle == ImageStyle.HORIZONTAL;
                // Horizontal style keeps a landscape view's own ratio and forces portrait views to
                // 16:9; other styles force landscape views to 9:16 and keep a portrait view's
                // ratio.
                if (height < width) {
                    // 横图
                    ratio = isHorizontal ? ratio : 9 / 16d;
                } else {
                    ratio = isHorizontal ? 16 / 9f : ratio;
                }

                int containerW = bannerContainer.getWidth();
                int containerH = bannerContainer.getHeight();
                // Example: a 1080x540 view gives ratio 2, so a 1080-wide container becomes 540
                // high; a 540x960 view in horizontal style gives 16/9 and a height of 607.
                int showH = (int) ((float) containerW / ratio);

                String log = StringDecoder.decode("");
                log = StringDecoder.decode("") + width
                        + StringDecoder.decode("") + height;
                log = StringDecoder.decode("");
                log = StringDecoder.decode("") + containerW
                        + StringDecoder.decode("") + containerH;

                // The height is written only when it differs, which avoids an extra layout pass.
                if (showH != containerH) {
                    log = StringDecoder.decode("");
                    log = StringDecoder.decode("") + containerH
                            + StringDecoder.decode("") + showH;
                    bannerContainer.getLayoutParams().height = showH;
                    bannerContainer.requestLayout();
                }
            }
        });
    }

    /**
     * Like tryAndShow(View), but it sizes the inner media view of a MediaViewLayout, or the ad
     * view itself, in both width and height instead of resizing the container.
     */
    protected void tryAndShow1(final View adView) {
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View videoView = adView instanceof MediaViewLayout ? ((MediaViewLayout) adView).getMediaViewLayout() : adView;
                int width = videoView.getWidth();
                int height = videoView.getHeight();

                if(height == 0 || width == 0) {
                    return;
                }

                double ratio = (double) width / height;
                // Fixed to true, so a portrait video is always given a 16:9 box and a landscape
                // video keeps its own ratio.
                boolean isHorizontal = true;
                if (height < width) {
                    // 横图
                    ratio = isHorizontal ? ratio : 9 / 16d;
                } else {
                    ratio = isHorizontal ? 16 / 9f : ratio;
                }

                int containerW = bannerContainer.getWidth();
                int containerH = bannerContainer.getHeight();
                int showH = (int) ((float) containerW / ratio);
                // Width that keeps the video's real aspect at height showH. Example: a 540x960
                // video in a 1080-wide container gives showH 607 and setW 341; a landscape video
                // gives about the container width.
                int setW = (int) ((float) showH * ((double) width / height));

                String log = StringDecoder.decode("");
                log = StringDecoder.decode("") + width
                        + StringDecoder.decode("") + height;
                log = StringDecoder.decode("");
                log = StringDecoder.decode("") + containerW
                        + StringDecoder.decode("") + containerH;

                boolean isVertical = height >= width;

                // The listener removes itself only after it applies a size, so while the sizes
                // already match it runs again on every layout pass.
                if (showH != containerH || setW != containerW) {

                    log = StringDecoder.decode("");
                    log = StringDecoder.decode("") + containerH
                            + StringDecoder.decode("") + showH;
                    videoView.getLayoutParams().height = showH;
                    // If rounding gives a width of zero, the existing width is kept.
                    if(setW != 0) {
                        videoView.getLayoutParams().width = setW;
                    }
                    // A portrait video is narrower than the container, so the ad view's background
                    // colour fills the sides.
                    if(isVertical) {
                        adView.setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
                    }
                    bannerContainer.requestLayout();
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Sets the bitmap into the ImageView and, once the container has a width, sizes the container
     * from the bitmap's aspect ratio.
     */
    protected void tryAndShow(Bitmap bitmap, final ImageView imageView) {
        String log = StringDecoder.decode("");
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();

        final int containerWidth = bannerContainer.getWidth();
        // A zero width means the container is not laid out yet, so sizing waits for the
        // ImageView's first layout change; the bitmap is still set at the end.
        if (containerWidth == 0) {
            if (!mHasCallPreDraw) {
                mHasCallPreDraw = true;
                log = StringDecoder.decode("");

                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        StringDecoder.decode("");
                        String layoutLog = StringDecoder.decode("") + left
                                + StringDecoder.decode("") + top
                                + StringDecoder.decode("") + right
                                + StringDecoder.decode("") + bottom;
                        // The listener is removed before the method calls itself again, so
                        // listeners cannot stack; if the width is still zero then, mHasCallPreDraw
                        // blocks a new listener.
                        imageView.removeOnLayoutChangeListener(this);
                        int andIncrement = mPreDrawTimes.getAndIncrement();
                        if (andIncrement == 0) {
                            tryAndShow(bitmap, imageView);
                        }
                    }
                });
            }

        } else {
            // The 16:9 height for this width; tall images use it, and it is also the reference for
            // deciding whether to request a layout.
            int bannerContainerHeight = (int) (containerWidth / DEFAULT_RATIO);

            int finalHeight;
            double ratio = (double) bmpWidth / (double) bmpHeight;
            // Tall bitmaps (width/height at most 0.8) in horizontal style get a 16:9 box with
            // CENTER_CROP; the others get their own ratio with FIT_XY. Example: width 1080 with a
            // 600x300 bitmap gives 540, and with a 400x600 bitmap gives 607.
            if (mImageStyle == ImageStyle.HORIZONTAL && ratio <= 0.8) {
                finalHeight = (int) (containerWidth / DEFAULT_RATIO);
                log = StringDecoder.decode("") + finalHeight;
            } else {
                finalHeight = (int) (containerWidth / ratio);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                log = StringDecoder.decode("") + finalHeight;
            }

            log = StringDecoder.decode("") + bmpWidth
                    + StringDecoder.decode("") + bmpHeight
                    + StringDecoder.decode("") + containerWidth
                    + StringDecoder.decode("") + finalHeight;

            ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
            // The height is always written, but the layout request below compares the result with
            // the 16:9 height, not with the container's current height.
            layoutParams.height = finalHeight;

            if (bannerContainerHeight != finalHeight) {
                log = StringDecoder.decode("") + bannerContainerHeight
                        + StringDecoder.decode("") + finalHeight;
                bannerContainer.requestLayout();
            }
        }
        imageView.setImageBitmap(bitmap);
    }
}
