/*
 * Keeps one shared state object that turns a splash ad's content view into a small floating window
 * near a bottom corner of the screen. attachAd must run first: it stores the ad, the content
 * view's size and the window size from updateClickEyeSize, and animateIntoContainer reads all of
 * these. animateIntoContainer moves the content view into the decor view, animates it down to the
 * window size and position, and when the animation ends re-parents it into a FrameLayout of
 * exactly that size. setEyeVisible and getEyeVisible only hold a flag for callers, and release
 * drops the ad and anchor references.
 */
package unnamed;

import android.animation.Animator;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.xm.ark.adcore.core.AdCoreManager;
import com.obraren.step_obraren.StringDecoder;

import java.lang.ref.SoftReference;

public class SplashClickEye {
    private static volatile SplashClickEye instance;
    private static final String TAG = StringDecoder.decode("");
    private int alignMode;

    public interface AnimationCallback {
        void onStart(int duration);

        void onEnd();
    }

    /**
     * Default margins are 16 dp from the side and 100 dp from the bottom, alignMode 1 selects the
     * right edge in animateIntoContainer, and the shrink animation lasts 300 ms.
     */
    private SplashClickEye() {
        Application application = AdCoreManager.getApplication();
        marginX = DisplayUtils.dpToPx(application, 16.0F);
        marginY = DisplayUtils.dpToPx(application, 100.0F);
        alignMode = 1;
        animDuration = 300;
    }

    public static SplashClickEye getInstance() {
        if (instance == null) {
            synchronized (SplashClickEye.class) {
                if (instance == null) {
                    instance = new SplashClickEye();
                }
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return instance;
    }

    private int[] anchorLocation = new int[2];
    private View anchorView;
    private boolean eyeVisible = false;
    private int animDuration;
    private int clickEyeHeight;
    private int clickEyeWidth;
    private int marginX;
    private int marginY;

    private SoftReference<CSJSplashAd> splashAdRef;

    private int targetHeight;
    private int targetWidth;

    /**
     * The ad is held softly, so the collector may clear it; updateClickEyeSize then falls back to
     * its computed size. contentView must already be laid out, or the stored fallback size is 0 by
     * 0.
     */
    public void attachAd(CSJSplashAd splashAd, View anchorView, View contentView) {
        this.splashAdRef = new SoftReference<>(splashAd);

        this.anchorView = anchorView;
        this.anchorView.getLocationOnScreen(anchorLocation);
        targetWidth = contentView.getWidth();
        targetHeight = contentView.getHeight();

        Application application = AdCoreManager.getApplication();
        updateClickEyeSize(application);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns the container at once, while it is still empty and not yet attached; the content
     * view and the container are added to decorView only when the animation ends. Returns null if
     * either view is null.
     */
    public ViewGroup animateIntoContainer(final View contentView, final ViewGroup decorView, final AnimationCallback callback) {
        if (contentView == null || decorView == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return null;
        }

        final int[] location = new int[2];
        contentView.getLocationOnScreen(location);

        Context context = decorView.getContext();

        int contentWidth = contentView.getWidth();
        int contentHeight = contentView.getHeight();

        int decorWidth = decorView.getWidth();
        int decorHeight = decorView.getHeight();

        // A decor view that has not been laid out reports 0, so the content size stored by
        // attachAd is used in its place.
        if (decorWidth == 0) {
            decorWidth = targetWidth;
        }

        if (decorHeight == 0) {
            decorHeight = targetHeight;
        }

        // With a 1080 by 1920 content view and a 324 by 576 window, both scales come to 0.3, so
        // the view shrinks evenly.
        float scaleX = (float) clickEyeWidth / contentWidth;
        float scaleY = (float) clickEyeHeight / contentHeight;

        // alignMode 0 places the eye at the left edge, otherwise at the right edge
        float x = alignMode == 0 ? marginX : decorWidth - marginX - clickEyeWidth;
        // With a 2340-pixel-high decor, a 300-pixel margin and a 576-pixel window, y is 2340 - 300
        // - 576 = 1464; on the right edge, a 1080-pixel width, 48-pixel margin and 324-pixel
        // window give x = 708.
        float y = decorHeight - marginY - clickEyeHeight;

        DisplayUtils.removeFromParent(contentView);
        // The view keeps its full pixel size here, so only the scale animation makes it smaller.
        decorView.addView(contentView, new FrameLayout.LayoutParams(contentWidth, contentHeight));

        final FrameLayout clickEyeContainer = new FrameLayout(context);

        // A top-left pivot keeps the scaled view's top-left corner at x and y, which is where the
        // window's corner goes.
        contentView.setPivotX(0);
        contentView.setPivotY(0);

        // An OvershootInterpolator with tension 0 eases out to the target without going past it.
        contentView.animate()
            .scaleX(scaleX).scaleY(scaleY).x(x).y(y)
            .setInterpolator(new OvershootInterpolator(0))
            .setDuration(animDuration)
            .setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                    if (callback != null) {
                        callback.onStart(animDuration);
                    }

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    DisplayUtils.removeFromParent(contentView);

                    // reset transform value
                    contentView.setScaleX(1);
                    contentView.setScaleY(1);
                    contentView.setX(0);
                    contentView.setY(0);

                    int[] decorLocation = new int[2];
                    decorView.getLocationOnScreen(decorLocation);

                    // The target position is turned into a translation relative to the decor
                    // view's screen origin, shifted by where the content view sat on screen before
                    // the move.
                    float translationX = (x - decorLocation[0]) + location[0];
                    float translationY = (y - decorLocation[1]) + location[1];

                    // The content view fills the container, which is sized to the window, so it
                    // draws at window size without any scaling.
                    clickEyeContainer.addView(contentView, -1, -1);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(clickEyeWidth, clickEyeHeight);

                    decorView.addView(clickEyeContainer, params);

                    clickEyeContainer.setTranslationX(translationX);
                    clickEyeContainer.setTranslationY(translationY);

                    if (callback != null) {
                        callback.onEnd();
                    }

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return clickEyeContainer;
    }

    public boolean getEyeVisible() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return eyeVisible;
    }

    /**
     * The window size and margins are left as they are; only the ad and the anchor references are
     * dropped.
     */
    public void release() {
        this.splashAdRef = null;
        this.anchorView = null;
        for (int i = 0; i < 10; i++) {}
    }

    public void setEyeVisible(boolean eyeVisible) {
        this.eyeVisible = eyeVisible;

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Uses the ad's own window size in dp when it has one, index 0 as width and 1 as height.
     * Otherwise the width is 30% of the screen's shorter edge with a 9:16 shape: a 1080-pixel edge
     * gives 324 by round(576.0) = 576.
     */
    private void updateClickEyeSize(Context context) {

        int shortEdge = Math.min(DisplayUtils.getScreenHeight(context), DisplayUtils.getScreenWidth(context));

        if (splashAdRef == null
            || splashAdRef.get() == null
            || splashAdRef.get().getSplashClickEyeSizeToDp() == null) {
            this.clickEyeWidth = Math.round(shortEdge * 0.3f);
            this.clickEyeHeight = Math.round(clickEyeWidth * 16f / 9f);
            return;
        }

        this.clickEyeWidth = DisplayUtils.dpToPx(context, splashAdRef.get().getSplashClickEyeSizeToDp()[0]);
        this.clickEyeHeight = DisplayUtils.dpToPx(context, splashAdRef.get().getSplashClickEyeSizeToDp()[1]);
    }
}
