/*
 * Base dialog that shows with a scale-and-fade entry animation and hides with the reverse.
 * onCreate removes the title, sets the subclass layout, makes the window background transparent
 * and only then calls init(), so init can find views. dismiss() runs the exit animation and closes
 * in its end listener. dismissNoAnimation closes at once and clears the in-progress flag.
 */
package com.xm.ark.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;

/**
 * 描述: 带弹出、收起动画的弹窗。子类给出布局并在 init 中初始化控件
 */
public abstract class AnimationDialog extends Dialog {

    private static final long ANIMATION_DURATION = 200L;

    /**
     * True while the exit animation runs. A second dismiss() during that time closes at once
     * instead of starting another animation.
     */
    private boolean dismissing;

    public AnimationDialog(@NonNull Context context) {
        super(context);
    }

    protected abstract int getLayoutResource();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutResource());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        init();
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), so the entry animation starts on content that is already shown.
        View content = findViewById(android.R.id.content);
        if (content != null) {
            content.startAnimation(createAnimation(true));
        }
    }

    /**
     * 播放收起动画后关闭
     */
    @Override
    public void dismiss() {
        View content = findViewById(android.R.id.content);
        // Closes instantly when there is no content view, an exit is already running, or the
        // dialog is not showing.
        if (content == null || dismissing || !isShowing()) {
            dismissNoAnimation();
            return;
        }
        dismissing = true;
        Animation animation = createAnimation(false);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissNoAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        content.startAnimation(animation);
    }

    /**
     * 不播放动画直接关闭
     */
    public void dismissNoAnimation() {
        dismissing = false;
        super.dismiss();
    }

    private Animation createAnimation(boolean enter) {
        // Entry goes from 0.8 to 1 in scale and 0 to 1 in alpha, and exit reverses both. The scale
        // pivot is the view center, and both parts last 200 ms because the set applies one
        // duration.
        float from = enter ? 0.8f : 1f;
        float to = enter ? 1f : 0.8f;
        // Passing true makes both child animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(enter ? 0f : 1f, enter ? 1f : 0f));
        set.setDuration(ANIMATION_DURATION);
        return set;
    }
}
