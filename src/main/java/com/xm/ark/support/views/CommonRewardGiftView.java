/*
 * FrameLayout holding one centered gift image. It stays hidden until openGiftAnimation shows it,
 * pulses the image, and hides again before notifying the listener.
 */
package com.xm.ark.support.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xm.ark.support.R;

/**
 * 通用的开礼物动画：礼物放大弹开后回调
 */
public class CommonRewardGiftView extends FrameLayout {

    private final ImageView giftImage;

    public CommonRewardGiftView(Context context) {
        super(context);
        giftImage = new ImageView(context);
        giftImage.setImageResource(R.mipmap.sceneadsdk_reward_gift);
        // 160 dp in pixels: at density 3.0 the image is 480 by 480, and fractional results are
        // truncated toward zero.
        int size = (int) (160 * getResources().getDisplayMetrics().density);
        addView(giftImage, new LayoutParams(size, size, Gravity.CENTER));
        setVisibility(GONE);
    }

    /**
     * 播放开礼物动画，结束后回调
     */
    public void openGiftAnimation(final OnGiftOpenListener listener) {
        setVisibility(VISIBLE);
        ScaleAnimation scale = new ScaleAnimation(0.6f, 1.2f, 0.6f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        // One reverse repeat makes the run last 600 ms: 300 ms growing from 0.6 to 1.2 scale, then
        // 300 ms shrinking back.
        scale.setRepeatCount(1);
        scale.setRepeatMode(Animation.REVERSE);
        scale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding before the callback means the listener sees the view already gone; a null
                // listener just skips notification.
                setVisibility(View.GONE);
                if (listener != null) {
                    listener.onGiftOpen();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        giftImage.startAnimation(scale);
    }

    public interface OnGiftOpenListener {
        void onGiftOpen();
    }
}
