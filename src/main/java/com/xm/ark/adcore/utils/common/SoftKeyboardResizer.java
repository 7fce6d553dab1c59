/*
 * Shrinks an Activity's content child to the visible window height while the soft keyboard is
 * shown, and restores it when the keyboard is hidden. The constructor takes the first child of
 * android.R.id.content and registers a global layout listener on it. On each layout pass the
 * listener measures the visible display frame; when that height differs from the last pass, it
 * resets the child's layout height and requests layout. removeLayoutListener detaches the
 * listener, and later calls do nothing.
 */
package com.xm.ark.adcore.utils.common;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.xm.ark.utils.StatusBarUtil;

/**
 * 根据窗口可视区域高度调整内容布局高度，避免软键盘遮挡内容。
 */
public class SoftKeyboardResizer {
    private final FrameLayout contentView;
    private View childOfContent;
    /**
     * Starts at 0, so the first layout pass with a non-zero visible height always runs the resize
     * logic.
     */
    private int previousVisibleHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private FrameLayout.LayoutParams contentLayoutParams;

    public SoftKeyboardResizer(Activity activity) {
        // The content view must already hold a child when this runs, as after setContentView;
        // otherwise getChildAt(0) returns null and registering the listener throws.
        contentView = (FrameLayout) activity.findViewById(android.R.id.content);

        childOfContent = contentView.getChildAt(0);

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }
        };
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // These params are changed in place on later passes; the cast holds because the child's
        // parent is the FrameLayout content view.
        contentLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
    }

    private int computeUsableHeight() {
        Rect frame = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(frame);
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return (frame.bottom - frame.top);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeight = computeUsableHeight();
        if (usableHeight != previousVisibleHeight) {
            int heightDifference = contentView.getMeasuredHeight() - usableHeight;// 被遮挡的高度
            int targetHeight = contentView.getMeasuredHeight();// 根布局测量高度
            // A hidden part larger than a quarter of the root height is taken as the keyboard
            // being shown. For example, with a root of 2000 and a visible height of 1200, the
            // difference of 800 exceeds 500, so the height becomes 1200, plus the status bar
            // height on API 19 and above.
            if (heightDifference > (targetHeight / 4)) {
                // keyboard probably just became visible
                if (Build.VERSION.SDK_INT >= 19) {
                    contentLayoutParams.height = targetHeight - heightDifference + StatusBarUtil.getStatusBarHeight(contentView.getResources());
                } else {
                    contentLayoutParams.height = targetHeight - heightDifference;
                }

            } else {
                // keyboard probably just became hidden
                contentLayoutParams.height = targetHeight;
            }
            // Without requestLayout the new height would not be applied.
            childOfContent.requestLayout();
            // Recording the height makes later passes with the same height do nothing, including
            // the pass caused by this resize.
            previousVisibleHeight = usableHeight;
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    public void removeLayoutListener() {
        if (this.layoutListener != null && this.childOfContent != null) {
            // Clearing the field makes a second call a no-op.
            this.childOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
            this.layoutListener = null;
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }
}
