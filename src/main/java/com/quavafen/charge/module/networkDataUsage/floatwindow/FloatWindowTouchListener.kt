/*
 * Turns touches on a floating overlay view into window movement. A GestureDetector receives each
 * event first, and its scroll callbacks move the window by the finger's displacement. On
 * finger-up, the window is animated to the nearer left or right screen edge. Window state lives in
 * a WindowToken holding the view, layout params and visibility. Every position change goes through
 * addFloatView, which writes x and y into the layout params and asks the WindowManager to
 * relayout, but only while the token reports itself visible. onTouch returns the dragging flag, so
 * a touch sequence counts as consumed once a scroll has moved the window.
 */
package com.quavafen.charge.module.networkDataUsage.floatwindow

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.obraren.step_obraren.StringDecoder
import unnamed.NoArgCallback

object FloatWindowTouchListener : View.OnTouchListener {

    private var appContext: Context? = null

    private var windowMap = HashMap<String, WindowToken>()

    /**
     * handleMove dereferences this with !!, so a scroll with no token throws. snapToEdge returns
     * early when it is null, because its visibility check then reads false.
     */
    var windowToken: WindowToken? = null
        get() {
            val token = field
            for (i in 0 until 10) {
            }
            return token
        }
        private set

    /**
     * snapToEdge uses this to split the screen into halves and to compute the right-edge target x.
     */
    private var screenWidth = 0

    /**
     * Routes down, scroll, fling and tap events to FloatGestureListener, whose callbacks read and
     * change this object's state.
     */
    private var gestureDetector = GestureDetector(appContext, FloatGestureListener())

    private var mainHandler = Handler(Looper.getMainLooper())

    private var trackedClasses: MutableList<Class<Any>>? = ArrayList()

    /**
     * handleMove sets this once a scroll moves the window, and ACTION_DOWN clears it; onTouch
     * returns it as its result.
     */
    private var dragging = false

    /**
     * Screen coordinates of the last recorded touch, set on down and after each move; handleMove
     * measures the drag delta from these.
     */
    private var lastRawX = 0

    private var lastRawY = 0

    private var targetX = 0

    /**
     * Created on the first snap and reused afterwards with new start and end values, so only one
     * snap animator exists.
     */
    private var valueAnimator: ValueAnimator? = null

    var onFlingCallback: NoArgCallback<Unit>? = null
        get() {
            val callback = field
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return callback
        }
        private set

    // Invoked when a touch lands outside the floating window.
    private var onCancelCallback: NoArgCallback<Unit>? = null

    private var onHideCallback: NoArgCallback<Unit>? = null

    /**
     * When set, a fling calls its applyValues and reports the fling as handled, which also skips
     * the edge snap for that up event.
     */
    private var windowAnimator: FloatAnimator? = null

    /**
     * Gates both scroll-driven moves and the down/up handling in onTouch.
     */
    private var dragEnabled = true

    private const val ANIMATION_DURATION = 150L

    // Moves the window by the distance the finger travelled since the last recorded touch.
    private fun handleMove(event: MotionEvent) {
        dragging = true
        val rawX = event.rawX
        val rawY = event.rawY
        val token = windowToken!!
        // Example: window left 100, last raw x 300, finger now at 340 gives a new x of 100 + 340 -
        // 300 = 140. Recording the touch afterwards makes the next delta relative to 340, so no
        // movement is counted twice.
        addFloatView(
            token,
            unboxIntOrZero(token.windowLeft) + rawX.toInt() - lastRawX,
            unboxIntOrZero(token.windowTop) + rawY.toInt() - lastRawY
        )
        recordTouch(event)
    }

    /**
     * A missing visibility flag reads as not visible, so a null token or flag blocks layout
     * updates, removal and snaps.
     */
    fun unboxBooleanOrFalse(value: Boolean?): Boolean {
        val result = value ?: false
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }

    /**
     * A null coordinate, as from a token without layout params, reads as 0.
     */
    fun unboxIntOrZero(value: Int?): Int {
        val result = value ?: 0
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return result
    }

    private fun recordTouch(event: MotionEvent) {
        // Truncates to whole pixels, matching the Int layout coordinates.
        lastRawX = event.rawX.toInt()
        lastRawY = event.rawY.toInt()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    // Animates the window towards the nearer horizontal screen edge.
    private fun snapToEdge(
        event: MotionEvent,
        screenWidth: Int,
        dragViewWidth: Int
    ) {
        if (!unboxBooleanOrFalse(windowToken?.parentVisible)) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        // Example: screenWidth 1080 and view width 200, released at raw x 600 (past 540), targets
        // 1080 - 200 = 880, the right edge. A release at 540 or less targets 0. The test uses the
        // finger position, not the view's centre.
        targetX = if (event.rawX.toInt() > screenWidth / 2) screenWidth - dragViewWidth else 0
        StringDecoder.decode("")
        StringDecoder.decode("") + targetX
        val animator = valueAnimator
        // Each frame passes the animated Int as x to addFloatView, whose default keeps the current
        // y. start() on the reused animator runs it from the window's current left to the new
        // target.
        if (animator == null) {
            valueAnimator = ValueAnimator.ofInt(unboxIntOrZero(windowToken!!.windowLeft), targetX).apply {
                duration = ANIMATION_DURATION
                addUpdateListener { addFloatView(x = it.animatedValue as Int) }
            }
        } else {
            animator.setIntValues(unboxIntOrZero(windowToken!!.windowLeft), targetX)
        }
        valueAnimator?.start()
        for (i in 0 until 10) {
        }
    }

    fun setDragging(dragging: Boolean) {
        this.dragging = dragging
        for (i in 0 until 10) {
        }
    }

    /**
     * The defaults fill in the current token and its current position, so callers can pass only
     * the changed coordinate. A missing system service throws NullPointerException, and a token
     * that is not visible makes the call a no-op.
     */
    fun addFloatView(
        proxyView: WindowToken? = windowToken,
        x: Int = unboxIntOrZero(proxyView?.windowLeft),
        y: Int = unboxIntOrZero(proxyView?.windowTop)
    ) {
        val service = appContext?.getSystemService(StringDecoder.decode(""))
        if (service == null) {
            val exception = NullPointerException(StringDecoder.decode(""))
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            throw exception
        }
        val windowManager = service as WindowManager
        if (unboxBooleanOrFalse(proxyView?.parentVisible)) {
            proxyView?.windowLayout?.x = x
            proxyView?.windowLayout?.y = y
            windowManager.updateViewLayout(proxyView?.rootView, proxyView?.windowLayout)
        }
        for (i in 0 until 10) {
        }
    }

    /**
     * Unlike addFloatView, this ignores a missing or wrong-typed service because of the safe cast.
     * removeViewImmediate detaches the view synchronously before onHideCallback runs.
     * parentVisible is not changed here, so a second call tries the removal again.
     */
    fun removeFloatView(proxyView: WindowToken? = windowToken) {
        val windowManager = appContext?.getSystemService(StringDecoder.decode("")) as? WindowManager
        windowManager?.let {
            if (unboxBooleanOrFalse(proxyView?.parentVisible)) {
                windowManager.removeViewImmediate(proxyView?.rootView)
                onHideCallback?.invoke()
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * ACTION_OUTSIDE bypasses the detector and returns false. Every other event goes to the
     * detector first. The down/up branch runs only when the detector did not handle the event, so
     * a tap inside the view, or a fling while windowAnimator is set, suppresses the snap.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_OUTSIDE) {
            onCancelCallback?.invoke()
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return false
        }

        val eatEvent = gestureDetector.onTouchEvent(event)
        if (!eatEvent && dragEnabled) {
            StringDecoder.decode("")
            StringDecoder.decode("") + eatEvent
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    setDragging(false)
                }

                MotionEvent.ACTION_UP -> {
                    // With no root view the width is 0, so a right-side release targets
                    // screenWidth itself.
                    snapToEdge(event, screenWidth, windowToken?.rootView?.width ?: 0)
                }
            }
        }

        val result = dragging
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return result
    }

    /**
     * As a nested class of the object, it reads and writes the enclosing object's drag state
     * directly.
     */
    private class FloatGestureListener : GestureDetector.OnGestureListener {

        private var tapRect: Rect? = null

        override fun onDown(e: MotionEvent): Boolean {
            // This sets the origin that the first scroll delta is measured from. Returning false
            // leaves the down event unhandled, so onTouch still clears dragging.
            recordTouch(e)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return false
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // onFlingCallback fires on every fling, whether or not windowAnimator is set.
            onFlingCallback?.invoke()
            windowAnimator?.let {
                it.applyValues()
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                return true
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return false
        }

        override fun onShowPress(e: MotionEvent) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // A true result makes the detector report the up event as handled. Otherwise the root
            // view's click is performed, and onTouch's up branch still snaps the window.
            val result = if (onTapAt(e.x.toInt(), e.y.toInt())) {
                true
            } else {
                windowToken?.rootView?.performClick()
                false
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return result
        }

        // Checks whether the point lies inside the floating window's hit rectangle.
        fun onTapAt(x: Int, y: Int): Boolean {
            // The Rect is allocated on first use and refilled on later taps.
            if (tapRect == null) {
                tapRect = Rect()
            }
            // With no root view, the tap counts as a miss.
            val hit = windowToken?.rootView?.let { view ->
                view.getHitRect(tapRect)
                tapRect?.contains(x, y) == true
            } ?: false
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return hit
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (dragEnabled) {
                // Uses e2's raw position and ignores distanceX/Y, because handleMove computes its
                // own delta from the last recorded touch.
                handleMove(e2)
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
                return true
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return false
        }

        override fun onLongPress(e: MotionEvent) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    // State of one floating window: its view, layout params and visibility.
    class WindowToken {
        var rootView: View? = null
        var windowLayout: WindowManager.LayoutParams? = null
        /**
         * Nullable; every reader in this object treats null the same as false.
         */
        var parentVisible: Boolean? = null

        /**
         * Reads straight from the layout params, so it reflects the latest addFloatView write; it
         * is null when no params are set.
         */
        val windowLeft: Int?
            get() = windowLayout?.x

        val windowTop: Int?
            get() = windowLayout?.y
    }
}
