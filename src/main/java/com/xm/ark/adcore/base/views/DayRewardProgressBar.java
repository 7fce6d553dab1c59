/*
 * Horizontal bar on a 0–100 scale that shows today's award as a percentage of the total.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 今日奖励进度：今日已得 / 今日可得
 */
public class DayRewardProgressBar extends ProgressBar {

    public DayRewardProgressBar(Context context) {
        this(context, null);
    }

    public DayRewardProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void updateProgress(double totalAward, double todayAward) {
        // Rounds, then caps at 100: today 3 of 8 gives round(37.5) = 38, today 12 of 10 gives 100,
        // and a total of 0 or less gives 0, which also avoids dividing by zero.
        int percent = totalAward <= 0 ? 0 : (int) Math.min(100, Math.round(todayAward * 100 / totalAward));
        setProgress(percent);
    }
}
