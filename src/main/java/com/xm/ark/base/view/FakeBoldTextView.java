/*
 * Text view that sets fill-and-stroke paint with a stroke width of 2 in its constructor, so its
 * text is drawn a little heavier.
 */
package com.xm.ark.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.xm.ark.base.utils.TextViewUtils;

/**
 * 描述: 用描边画出中粗效果的文字
 */
public class FakeBoldTextView extends AppCompatTextView {

    public FakeBoldTextView(Context context) {
        // Delegates to the two-argument constructor, so both ways of creating the view apply the
        // stroke.
        this(context, null);
    }

    public FakeBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextViewUtils.setTextMedium(this);
    }
}
