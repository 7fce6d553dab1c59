/*
 * A horizontal LinearLayout that builds one equal-width TextView tab for each entry of TAB_NAMES.
 * A click calls select with that tab's index. select ignores the tab that is already current;
 * otherwise it stores the index, recolors every tab through updateTabs and then tells the
 * listener. The first tab starts selected without any listener call.
 */
package com.zensaza.traffic.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensaza.traffic.R;

/**
 * 运营商标签栏：移动、联通、电信三个标签，点哪个选中哪个并通知监听器（0、1、2）
 */
public class OperatorTablayout extends LinearLayout {

    /**
     * String resource ids; their order fixes the indexes 0, 1 and 2 that the listener receives.
     */
    private static final int[] TAB_NAMES = {
            R.string.traffic_operator_mobile, R.string.traffic_operator_unicom, R.string.traffic_operator_telecom};

    private OnTabChangeListener listener;
    private int selected = 0;

    public OperatorTablayout(Context context) {
        this(context, null);
    }

    public OperatorTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TAB_NAMES.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(TAB_NAMES[i]);
            tab.setGravity(Gravity.CENTER);
            final int tabId = i;
            tab.setOnClickListener(v -> select(tabId));
            // Width 0 with weight 1 gives each of the three tabs a third of the bar's width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    private void select(int tabId) {
        // Clicking the tab that is already selected changes nothing and fires no callback.
        if (tabId == selected) {
            return;
        }
        selected = tabId;
        updateTabs();
        if (listener != null) {
            listener.onTabChange(tabId);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child must be a TextView; a child of another type added later would make this
            // cast throw.
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == selected);
            tab.setTextColor(i == selected ? 0xff4a6cf7 : Color.GRAY);
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    public interface OnTabChangeListener {
        void onTabChange(int tabId);
    }
}
