/*
 * ImageView whose play method starts an endless spin around the view's own centre.
 */
package com.quavafen.stepaward.module.dialog.newUser.redpacket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * 红包背后的光效：play 后持续旋转
 */
public class LightEffectView extends ImageView {

    public LightEffectView(Context context) {
        super(context);
    }

    public LightEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play() {
        // The pivot is at 0.5 of the width and height relative to the view, so it turns in place.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn per 4000 ms is 90 degrees a second. The linear interpolator keeps that
        // speed constant, with no easing at each repeat.
        rotate.setDuration(4000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        startAnimation(rotate);
    }
}
