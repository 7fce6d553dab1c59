/*
 * Draws a leaf image with two filled waves inside it, whose level follows a usage fraction and
 * which sway and bob under two looping animators. onSizeChanged decodes the source and mask
 * drawables and scales them to the view size, and sets the wave segment width. onDraw paints the
 * source bitmap, then on an offscreen layer draws the light wave and then the dark one, and
 * composites both with the source and mask bitmaps. startAnimations attaches listeners that write
 * swayProgress and waveOffset and invalidate, and cancelAnimations stops both animators. Only
 * setUsageProgress changes the fill level.
 */
package com.xm.trafficfengye.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator

import com.quavafen.stepaward.base.utils.ext.dpToPx
import com.xm.trafficfengye.R

class TrafficLeafView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var srcBitmap: Bitmap? = null
    private var maskBitmap: Bitmap? = null

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val darkLeafPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#6DBA8B")
        style = Paint.Style.FILL
    }
    private val lightLeafPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#B6E3C1")
        style = Paint.Style.FILL
    }

    private var waveOffset = 0f
    private var swayProgress = 0f
    /**
     * Vertical reach of each wave control point above or below the baseline.
     */
    private val waveAmplitude = resources.getDimensionPixelOffset(R.dimen.base_dp_20).toFloat()
    /**
     * Distance the baseline moves when waveOffset goes from 0 to 1.
     */
    private val waveOffsetDp = resources.getDimensionPixelOffset(R.dimen.base_dp_10).toFloat()

    private var swayAnimator: ValueAnimator? = null
    private var waveAnimator: ValueAnimator? = null

    private val darkLeafPath = Path()
    private val lightLeafPath = Path()

    /**
     * Baseline y as a fraction of height, measured from the top, and not clamped: with height 300
     * and 0.4, the baseline is at y=120, so the lower 60% fills.
     */
    private var usageProgress = 0f
    /**
     * Width of one half-wave segment, set to a third of the view width, so one full period spans
     * two segments.
     */
    private var waveWidth = 0f

    /**
     * Holds DST_IN: layer pixels survive only where the bitmap drawn with it is opaque.
     */
    private val srcInXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    private val dstOutXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    companion object {
        // The cast is valid because both animators are built with ofFloat.
        private fun ValueAnimator.updateWaveOffset(view: TrafficLeafView) {
            addUpdateListener { valueAnimator ->
                view.waveOffset = valueAnimator.animatedValue as Float
                view.invalidate()
            }
        }

        private fun ValueAnimator.updateSwayProgress(view: TrafficLeafView) {
            addUpdateListener { valueAnimator ->
                view.swayProgress = valueAnimator.animatedValue as Float
                view.invalidate()
            }
        }
    }

    // Largest power of two that keeps both halved dimensions at or above the requested size
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Worked example: a 1000x800 image with a 200x200 request has halves 500x400; the loop
        // passes at 1 and 2 and stops at 4 (125 < 200), so the image decodes at 250x200.
        val (height: Int, width: Int) = options.outHeight to options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    private fun decodeSampledBitmap(res: Resources, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap {
        return BitmapFactory.Options().run {
            // The first pass reads only the dimensions into the options and decodes no pixels.
            inJustDecodeBounds = true
            BitmapFactory.decodeResource(res, resId, this)
            inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)
            inJustDecodeBounds = false
            BitmapFactory.decodeResource(res, resId, this)
        }
    }

    private fun resolveLeafSize(size: Int, measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        // EXACTLY takes the spec size, AT_MOST takes the smaller of the two sizes, and UNSPECIFIED
        // keeps the default.
        val result = when (specMode) {
            MeasureSpec.AT_MOST -> size > specSize
            MeasureSpec.EXACTLY -> true
            else -> false
        }
        return if (result) specSize else size
    }

    private fun drawDarkLeaf(canvas: Canvas) {
        darkLeafPath.apply {
            reset()
            // The start x moves from -2w to 0 over one sway cycle, exactly one wave period, so the
            // restart is seamless. Six segments then end between 4w and 6w, past the 3w view
            // width.
            moveTo(-waveWidth * 2 + 2 * waveWidth * swayProgress, height.toFloat())
            lineTo(-waveWidth * 2 + 2 * waveWidth * swayProgress, height * usageProgress + waveOffsetDp * waveOffset)
            // Even segments arc up and odd ones arc down. Each rQuadTo is relative, so segments
            // chain from the previous end point.
            repeat((0 until 6).count()) {
                if (it % 2 == 0) {
                    rQuadTo(waveWidth / 2, -waveAmplitude, waveWidth, 0.0f)
                } else {
                    rQuadTo(waveWidth / 2, waveAmplitude, waveWidth, 0.0f)
                }
            }
            // Drops to the bottom-right and back to the bottom-left so the wave closes as a filled
            // region.
            lineTo(width.toFloat(), height.toFloat())
            lineTo(0.0f, height.toFloat())
            close()
        }
        canvas.drawPath(darkLeafPath, darkLeafPaint)
    }

    private fun drawLightLeaf(canvas: Canvas) {
        lightLeafPath.apply {
            reset()
            // Shifted left by one amplitude and raised by a third of it, so this wave shows out of
            // phase behind the dark one, which is drawn over it.
            moveTo(-waveAmplitude - waveWidth * 2 + 2 * waveWidth * swayProgress, height.toFloat())
            lineTo(-waveAmplitude - waveWidth * 2 + 2 * waveWidth * swayProgress, height * usageProgress - waveAmplitude / 3 + waveOffsetDp * waveOffset)
            repeat((0 until 6).count()) {
                if (it % 2 == 0) {
                    rQuadTo(waveWidth / 2, -waveAmplitude, waveWidth, 0.0f)
                } else {
                    rQuadTo(waveWidth / 2, waveAmplitude, waveWidth, 0.0f)
                }
            }
            lineTo(width.toFloat(), height.toFloat())
            lineTo(0.0f, height.toFloat())
            close()
        }
        canvas.drawPath(lightLeafPath, lightLeafPaint)
    }

    private fun scaleBitmap(srcBitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val scaleWidth = newWidth.toFloat() / srcBitmap.width
        val scaleHeight = newHeight.toFloat() / srcBitmap.height
        // The sampled bitmap is usually larger than requested, so the matrix stretches it to
        // exactly newWidth x newHeight to line up with the view at 0,0.
        return Matrix().run {
            postScale(scaleWidth, scaleHeight)
            Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.width, srcBitmap.height, this, true)
        }
    }

    fun cancelAnimations() {
        // Null-safe, so calling this before startAnimations does nothing.
        swayAnimator?.run {
            cancel()
            removeAllListeners()
        }
        waveAnimator?.run {
            cancel()
            removeAllListeners()
        }
    }

    fun startAnimations() {
        swayAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = 5000L
            // Repeats without end. Sway restarts linearly every 5 s, while the wave reverses, so
            // waveOffset eases 0→1→0 every 4 s.
            repeatCount = -1
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            updateSwayProgress(this@TrafficLeafView)
            start()
        }
        waveAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = 2000L
            repeatCount = -1
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
            updateWaveOffset(this@TrafficLeafView)
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        srcBitmap?.run {
            // This is the visible base leaf, drawn on the main canvas outside the layer.
            canvas.drawBitmap(this, 0f, 0f, bitmapPaint)
        }

        // Waves are clipped to the leaf shape (DST_IN) and then cut by the mask (DST_OUT) on a separate layer
        val saveLayerId = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        drawLightLeaf(canvas)
        drawDarkLeaf(canvas)
        bitmapPaint.xfermode = srcInXfermode
        srcBitmap?.run {
            canvas.drawBitmap(this, 0f, 0f, bitmapPaint)
        }
        bitmapPaint.xfermode = dstOutXfermode
        maskBitmap?.run {
            canvas.drawBitmap(this, 0f, 0f, bitmapPaint)
        }
        // Resets the mode so the next frame's first drawBitmap draws normally.
        bitmapPaint.xfermode = null
        canvas.restoreToCount(saveLayerId)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = 100.dpToPx()
        // Both sides default to 100 dp, which resolveLeafSize then reconciles with the parent's
        // specs.
        val height = 100.dpToPx()
        setMeasuredDimension(
            resolveLeafSize(width, widthMeasureSpec),
            resolveLeafSize(height, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Runs again on every size change, decoding on the calling thread. Both bitmaps must match
        // w x h, because onDraw draws them at 0,0 with no scaling.
        srcBitmap = scaleBitmap(decodeSampledBitmap(resources, R.drawable.senlin_bg_traffic_leaf_src, w, h), w, h)
        maskBitmap = scaleBitmap(decodeSampledBitmap(resources, R.drawable.senlin_bg_traffic_leaf, w, h), w, h)
        // width already equals w here. Until this runs, waveWidth is 0 and the waves collapse to
        // vertical lines.
        waveWidth = width / 3.0f
    }

    /**
     * The value is stored as given, and invalidate makes the next onDraw use it.
     */
    fun setUsageProgress(progress: Float) {
        usageProgress = progress
        invalidate()
    }
}
