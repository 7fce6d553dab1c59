/*
 * Builds a horizontal title bar entirely in code: a 48dp back button, a title that takes the
 * leftover width, and a menu area that holds one text view. No back icon, menu text or click
 * handler is set here. Callers set them through the getters and setBackButtonOnClickListener.
 */
package com.xm.ark.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用标题栏：返回按钮、标题、右侧菜单区
 */
public class CommonActionBar extends LinearLayout {

    private ImageView backButton;
    private TextView title;
    private LinearLayout menuContainer;
    private TextView menu;

    public CommonActionBar(Context context) {
        super(context);
        init(context);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Converts dp to pixels and truncates: at density 2.75, 48dp gives 132 px and 12dp gives 33.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));

        backButton = new ImageView(context);
        backButton.setPadding(dp(12), dp(12), dp(12), dp(12));
        addView(backButton, new LayoutParams(dp(48), dp(48)));

        title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 gives the title all the width left after the back button and the
        // menu area. When the menu is no wider than its 48dp minimum, both sides match and the
        // centered title sits in the middle of the bar.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        menuContainer = new LinearLayout(context);
        menuContainer.setOrientation(HORIZONTAL);
        menuContainer.setGravity(Gravity.CENTER_VERTICAL);
        menuContainer.setMinimumWidth(dp(48));
        menu = new TextView(context);
        menu.setTextColor(Color.BLACK);
        menuContainer.addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Full height lets the menu contents center vertically across the whole bar.
        addView(menuContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getMenu() {
        return menu;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public LinearLayout getMenuContainer() {
        return menuContainer;
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }
}
