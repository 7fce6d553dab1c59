/*
 * Imitates a heavier font weight by drawing text with fill plus a stroke of the given width.
 */
package com.xm.ark.base.utils;

import android.graphics.Paint;
import android.widget.TextView;

public class TextViewUtils {

    public static void setBoldStrength(TextView textView, int strength) {
        // A negative strength is clamped to 0, which means no extra stroke.
        final int s = Math.max(strength, 0);
        Paint textPaint = textView.getPaint();// 通过paint 进行加粗文本
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);// 设置样式为填充并描边
        textView.getPaint().setStrokeWidth(s);// 设置画笔宽度
    }

    public static void setTextMedium(TextView textView) {
        setBoldStrength(textView, 2);
    }

}
