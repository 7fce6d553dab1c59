/*
 * Draws a gauge: a 270 degree background track, a value arc whose sweep follows an animated
 * fraction, and a pointer image from an inflated layout. Callers pass readings to setCurScale,
 * which retargets a looping ValueAnimator; each animator update stores the fraction in
 * animatedProgress and redraws. The animator's repeat callback then moves the pointer by the
 * change in fraction. setCurScale and the repeat callback take turns through animationRepeated, so
 * a new reading is accepted only after the previous one has repeated once. complete, reset and
 * detaching pause the animator.
 */
package com.zensaza.traffic.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.zensaza.traffic.R;
import com.obraren.step_obraren.StringDecoder;

@SuppressLint("NewApi")
public class SpeedPanel extends RelativeLayout {


    private Paint trackPaint; // 默认轨迹线条画笔
    private Paint progressPaint;
    private Paint valuePaint; // 速度值轨迹线条画笔
    private Paint textPaint;
    private int width;
    private int height;
    private Context context;
    private ImageView pointer; // 指针

    private final float initialRotation = 152f; // 仪表盘起始角度
    private float pointerRotation; // 指针旋转角度
    private float animatedProgress; // 轨迹动画进度
    private float fromScale = 0;
    private float targetScale = 0f;
    private ValueAnimator animator;

    /**
     * Set by the first repeat after a new target and cleared by setCurScale, which ignores
     * readings while it is false; it starts false, so the first reading is taken only after the
     * animator started in onLayout has repeated once.
     */
    private boolean animationRepeated = false; // 缩放动画是否执行过了


    public SpeedPanel(Context context) {
        this(context, null, 0);
        this.context = context;

    }

    public SpeedPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
        initViews();
        initAnimator();
        // A ViewGroup may skip its own drawing; clearing that flag lets the overridden draw paint
        // the arcs.
        setWillNotDraw(false);
    }

    /**
     * Arc inset 50 px from each edge, starting at 135 degrees clockwise from three o'clock (lower
     * left), so a full 270 degree sweep ends at 405, that is 45 degrees (lower right), leaving the
     * gap at the bottom.
     */
    private void drawArc(Canvas canvas, Paint paint, float sweepAngle) {
        canvas.drawArc(50, 50, width - 50, height - 50, 135, sweepAngle, false, paint);

    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.speed_panel_view, this, true);
        pointer = (ImageView) findViewById(R.id.iv_pointer);

    }

    private void animatePointer() {
        pointerRotation = pointer.getRotation();
        // The change in fraction times 270 degrees, e.g. 0.20 to 0.50 gives 81; the animated
        // property runs from the pointer's current rotation to that plus 81 over 200 ms.
        float deltaRotation = (targetScale - fromScale) * 270f;
        if(deltaRotation != 0) {
            ObjectAnimator animate = ObjectAnimator.ofFloat(pointer, StringDecoder.decode(""), pointerRotation, pointerRotation+deltaRotation);
            animate.setDuration(200);
            animate.start();
        }

    }

    private void drawValueArc(Canvas canvas) {
        if(valuePaint != null) {
            if(animatedProgress == 0) {
                return;
            }
            // A progress of 0.45 sweeps 121.5 degrees from the track's start; zero progress draws
            // nothing, so reset hides this arc.
            drawArc(canvas, valuePaint, animatedProgress*270f);
        }

    }

    @SuppressLint("NewApi")
    private void drawGauge(Canvas canvas) {
        if(trackPaint != null) {
            drawArc(canvas, trackPaint, 270f);
        }
        if(progressPaint != null) {

            // Uses the full view bounds without drawArc's 50 px inset, starting at 152 - 17 = 135
            // degrees like the track.
            canvas.drawArc(0, 0, width, height, initialRotation-17, 270, false, progressPaint);
        }

    }

    private void initPaints() {
        /*默认轨迹*/

        trackPaint = new Paint();
        trackPaint.setColor(0xfff3f4f8);
        trackPaint.setStrokeWidth(SizeUtils.dp2px(12));
        trackPaint.setDither(true);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setPathEffect(new CornerPathEffect(200.0f));

        /*速度轨迹*/
        valuePaint = new Paint();
        valuePaint.setColor(0xff7698f7);
        valuePaint.setStrokeWidth(SizeUtils.dp2px(12));
        valuePaint.setDither(true);
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setAntiAlias(true);
        valuePaint.setPathEffect(new CornerPathEffect(200.0f));

        textPaint = new Paint();
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(SizeUtils.sp2px(12));
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);

    }

    private void initAnimator() {
        animator = ValueAnimator.ofFloat(fromScale, targetScale);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200);
        // With REVERSE and INFINITE the value swings from fromScale to targetScale and back every
        // 200 ms until paused; setCurScale swaps the endpoints while it runs.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(valueAnimator -> {
            onAnimatedValue(valueAnimator);
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // Only the first repeat after a new target moves the pointer; later repeats leave
                // it alone until setCurScale clears the flag again.
                if (!animationRepeated) {
                    animationRepeated  = true;
                    animatePointer();
                }
            }
        });

    }

    private void onAnimatedValue(ValueAnimator valueAnimator) {
        animatedProgress = (Float) valueAnimator.getAnimatedValue();
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Children, including the pointer, are drawn inside super.draw, so the arcs painted
        // afterwards lie above them.
        super.draw(canvas);
        drawGauge(canvas);
        drawValueArc(canvas);

    }

    public void complete(){
        if(animator != null) {
            animator.pause();
        }
        if(pointer != null) {
            pointer.setAnimation(null);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }



    @SuppressLint("NewApi")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Size comes from the laid-out bounds and feeds drawArc; the animator is started again on
        // every layout pass.
        width = getRight() - getLeft();
        height = getBottom() - getTop();

        animator.start();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 无限循环的动画随视图移除而暂停，onLayout 或 setCurScale 再启动
        animator.pause();
    }

    public void reset() {
        if(pointer != null) {
            pointer.setAnimation(null);
            pointer.setRotation(initialRotation);
            pointerRotation = 0;
        }
        animator.pause();
        fromScale = 0;
        targetScale = 0;
        animatedProgress = 0;
        invalidate();
    }

    public void setCurScale(float curScale) {
        if(animator == null) {
            return;
        }
        if(animator.isPaused()) {
            animator.start();
        }

        if(!animationRepeated) {
            return;
        }
        fromScale = targetScale;
        // Readings below 1 become 0.01, above 100 become 1, else value/100: 45 gives 0.45, 0.5
        // gives 0.01, 250 gives 1.
        if(curScale < 1) {
            targetScale = 0.01f;
        }else if(curScale > 100){
            targetScale = 1;
        }else {
            targetScale = curScale/100;
        }
        // The running animator now swings between the old and new fraction; clearing the flag
        // makes the next repeat move the pointer and blocks further readings until then.
        animator.setFloatValues(fromScale, targetScale);

        animationRepeated = false;
    }


}
