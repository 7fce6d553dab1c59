/*
 * NestedScrollView that decides on each move whether to take a touch gesture away from its
 * children. onInterceptTouchEvent adds up horizontal and vertical travel since the last
 * ACTION_DOWN. It claims the gesture only when the gesture is mostly vertical, has passed the
 * touch slop, scrolling is enabled, and the content can still scroll in the finger's direction.
 * setNeedScroll can turn scrolling off, and onMeasure turns it back on whenever the first child's
 * measured height changes.
 */
package com.xm.ark.support.functions.sign_fuli.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class JudgeNestedScrollView extends NestedScrollView {
    private float lastY;
    private float lastX;
    /**
     * These are sums of absolute per-event travel, so back-and-forth motion adds up instead of
     * cancelling out.
     */
    private float totalMoveY;

    private float totalMoveX;
    private int touchSlop;
    private boolean needScroll = true;

    //父容器的子view的高度
    private int lastChildHeight;

    public JudgeNestedScrollView(Context context) {
        this(context,null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context mContext=context.getApplicationContext();
        // The slop is scaled for the display density and taken from the application context, so it
        // matches the system's drag threshold.
        touchSlop= ViewConfiguration.get(mContext).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                totalMoveY = 0;//down事件重置
                totalMoveX=0;
                // The down position becomes the reference for the first move delta; down then
                // falls through to super, so the base class still tracks the gesture.
                lastX=ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x=ev.getX();
                float y=ev.getY();
                // diff is signed: it is positive when the finger moves down, which asks the
                // content to scroll toward its top.
                float diff = y - lastY ;
                totalMoveX+=Math.abs(x-lastX);
                totalMoveY += Math.abs(y - lastY);
                lastX=x;
                lastY = y;
                //判断滚动方向
                boolean canScrollVertically = false;
                // With touchSlop 8, a gesture of 3 px across and 10 px down passes; 10 across and
                // 10 down fails, because totalMoveX must be strictly smaller.
                if(totalMoveX<totalMoveY&&totalMoveY >= touchSlop && needScroll) {
                    // canScrollVertically(-1) checks for room above and (1) for room below, so a
                    // downward drag already at the top returns false and leaves the event to the
                    // children.
                    if ((canScrollVertically(-1) && diff > 0)
                            || (canScrollVertically(1) && diff < 0)) {
                        canScrollVertically = true;
                    }
                }
                for (int i = 0; i < 10; i++) {

                }
                // Move events return this decision directly and never reach super; only the other
                // actions, such as up and cancel, fall through to it.
                return canScrollVertically;
        }
        boolean temp = super.onInterceptTouchEvent(ev);
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return temp;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //子view高度变化时重新允许滚动
        if(getChildCount() > 0) {
            int currentChildHeight = getChildAt(0).getMeasuredHeight();
            // Only a real change in height re-enables scrolling; if the child's height stays the
            // same, a needScroll set to false stays false.
            if(currentChildHeight != lastChildHeight) {
                lastChildHeight = currentChildHeight;
                needScroll = true;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Turning this off stops interception of vertical moves until onMeasure sees the first child's
     * height change.
     */
    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
