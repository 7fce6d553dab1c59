/*
 * Draws a number that rolls from its previous value to a new one. setText records the new target
 * and cancels any running roll. When the old and new targets both parse as BigDecimal and differ,
 * a ValueAnimator runs from 0 to 1 and each frame prints the interpolated value at the target's
 * scale. Text that is not a number, an unchanged number, or animate=false is shown at once.
 */
package com.xm.ark.support.views.ticker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * 滚动数字文本：数字变化时从旧值滚动到新值，非数字直接显示
 */
public class TickerView extends TextView {

    private long animationDuration = 350;
    private Interpolator animationInterpolator = new AccelerateDecelerateInterpolator();
    private ValueAnimator animator;
    /**
     * The last requested text, never null. The next roll starts from it, not from a partly rolled
     * value that may be on screen.
     */
    private String targetText = "";

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(String text) {
        setText(text, true);
    }

    public void setText(String text, boolean animate) {
        String from = targetText;
        targetText = text == null ? "" : text;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        BigDecimal start = toNumber(from);
        BigDecimal end = toNumber(targetText);
        // The first call after creation starts from the empty target, so it never rolls.
        if (!animate || start == null || end == null || start.compareTo(end) == 0) {
            super.setText(targetText);
            return;
        }
        // Frames use the target's decimal places: rolling from 1 to 1.50 at fraction 0.5 shows 1 +
        // 0.5 × 0.5 = 1.25. A negative scale, as in 1E+3, is clamped to 0 so frames print whole
        // numbers.
        final int scale = Math.max(end.scale(), 0);
        final int width = targetText.length();
        // Keeps the leading zeros of an integer target: rolling from 3 to 007 at fraction 0.5
        // gives 5, padded to 005.
        final boolean zeroPadded = scale == 0 && targetText.startsWith("0") && width > 1;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animationDuration);
        animator.setInterpolator(animationInterpolator);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            // The final frame prints the target string exactly as given, not the rounded value, so
            // its own formatting is kept.
            if (fraction >= 1f) {
                TickerView.super.setText(targetText);
                return;
            }
            // A linear step between start and end, rounded half up: from 5 to 10 at fraction 0.5,
            // 7.5 shows as 8.
            BigDecimal value = start.add(end.subtract(start).multiply(BigDecimal.valueOf(fraction)))
                    .setScale(scale, BigDecimal.ROUND_HALF_UP);
            String shown = value.toPlainString();
            if (zeroPadded) {
                StringBuilder padded = new StringBuilder(shown);
                while (padded.length() < width) {
                    padded.insert(0, '0');
                }
                shown = padded.toString();
            }
            TickerView.super.setText(shown);
        });
        animator.start();
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public Interpolator getAnimationInterpolator() {
        return animationInterpolator;
    }

    public void setAnimationInterpolator(Interpolator animationInterpolator) {
        this.animationInterpolator = animationInterpolator;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A roll cut short by detaching jumps straight to the target, so the view is not left on
        // an intermediate value.
        if (animator != null) {
            animator.cancel();
            animator = null;
            super.setText(targetText);
        }
    }

    /**
     * Returns null for empty or non-numeric text, which setText reads as "show without rolling".
     */
    private static BigDecimal toNumber(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
