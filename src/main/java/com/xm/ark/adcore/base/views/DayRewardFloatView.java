/*
 * Vertical badge showing a module name and a DayRewardProgressBar. setData fills it, and a click
 * anywhere on it opens a new DayRewardExitTipDialog for the current data. With auto on, setData
 * also opens the dialog straight away, so setAuto must be called before setData to take effect.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * H5 页上的每日奖励浮标：显示玩法名和今日奖励进度，点击查看奖励详情
 */
public class DayRewardFloatView extends LinearLayout {

    private final TextView nameView;
    private final DayRewardProgressBar progressBar;
    private AdModuleExcitationBean data;
    /**
     * 是否自动弹出奖励详情；否则由用户点击查看
     */
    private boolean auto;

    public DayRewardFloatView(Context context) {
        this(context, null);
    }

    public DayRewardFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 6dp converted to pixels with this view's display metrics, then truncated.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(Color.parseColor("#CC000000"));
        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        progressBar = new DayRewardProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The listener is on the whole badge, so clicks on child views that do not consume them
        // also open the dialog.
        setOnClickListener(v -> showRewardDialog());
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public void setData(AdModuleExcitationBean bean) {
        this.data = bean;
        // Null data hides the badge, and because the field is cleared too, a later click opens
        // nothing.
        if (bean == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        nameView.setText(bean.getModuleName());
        // Total comes first and today second; the bar shows today's amount as a percentage of the
        // total.
        progressBar.updateProgress(bean.getTotalAward(), bean.getTodayAward());
        if (auto) {
            showRewardDialog();
        }
    }

    private void showRewardDialog() {
        if (data != null) {
            // Each call builds a fresh dialog from this view's context.
            new DayRewardExitTipDialog(getContext()).showWithData(data);
        }
    }
}
