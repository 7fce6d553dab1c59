package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Stand-in for constraintlayout 2's MotionLayout (constraintlayout 2.x resources do not link with
 * this build's aapt): a ConstraintLayout that lays out its children, without motion scenes.
 */
public class MotionLayout extends ConstraintLayout {

    public MotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
