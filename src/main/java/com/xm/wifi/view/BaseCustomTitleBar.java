/*
 * Custom title bar view that reads its styling from XML attributes in the constructor, inflates
 * its own child layout into itself in onFinishInflate, and then applies the stored attributes to
 * the child views. Because the child views are looked up only in onFinishInflate, every setter
 * that touches them works only after that point, and some setters skip their work while the views
 * are still null. Getters expose the child views so callers can attach listeners or change them
 * directly.
 */
package com.xm.wifi.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.wifi.R;
import com.obraren.tool.utils.DeviceUtils;
import com.xm.ark.base.utils.TextViewUtils;

public class BaseCustomTitleBar extends RelativeLayout {

    private TextView titleTextView;
    private ImageView backImage;
    private View titleBarView;
    private RelativeLayout titleBarLayout;
    private View underLine;
    private View topSpace;
    private ImageView leftImageView;
    private LinearLayout leftImageLayout;
    private LinearLayout rightImageLayout;
    private ImageView rightImageView;
    private TextView rightTextView;
    private ImageView rightTextArrowImage;

    /**
     * These attribute values are captured once in the constructor and read by applyAttributes
     * after the child views exist.
     */
    private final String titleText;
    private int titleColor;
    private final int titleBarBackgroundRes;
    private final int backImageColor;
    private final boolean hideBack;
    private final boolean isMediumText;
    private final boolean useDefaultTopMargin;
    private final float titleBarHeight;
    private final boolean hideUnderLine;
    private final Drawable backIcon;
    private LinearLayout rightTextLayout;
    private float titleTextSize;

    /**
     * For code-only construction, note that onFinishInflate runs only for views inflated from XML.
     * A bar built this way never inflates its children, and its child-view fields stay null.
     */
    public BaseCustomTitleBar(Context context) {
        this(context, null);
    }

    public BaseCustomTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No default style is passed, so only attributes on the tag or its style attribute apply.
        // defStyleAttr reaches super but is not used here.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseCustomTitleBar);
        titleText = typedArray.getString(R.styleable.BaseCustomTitleBar_title);
        titleColor = typedArray.getColor(R.styleable.BaseCustomTitleBar_title_color, Color.BLACK);
        isMediumText = typedArray.getBoolean(R.styleable.BaseCustomTitleBar_is_medium_text, false);
        // The defaults are a black title, a white background and the default top margin on. A tint
        // colour of 0, a text size of 0 and a height of -1 act as "not set" markers checked in
        // applyAttributes.
        titleBarBackgroundRes = typedArray.getResourceId(R.styleable.BaseCustomTitleBar_title_bar_background_color, R.color.color_white);
        backImageColor = typedArray.getColor(R.styleable.BaseCustomTitleBar_common_action_bar_back_img_color, 0);
        useDefaultTopMargin = typedArray.getBoolean(R.styleable.BaseCustomTitleBar_tb_is_default_top_margin, true);
        titleBarHeight = typedArray.getDimension(R.styleable.BaseCustomTitleBar_tb_height, -1F);
        hideUnderLine = typedArray.getBoolean(R.styleable.BaseCustomTitleBar_hide_under_line, false);
        backIcon = typedArray.getDrawable(R.styleable.BaseCustomTitleBar_back_icon);
        hideBack = typedArray.getBoolean(R.styleable.BaseCustomTitleBar_hide_back, false);
        titleTextSize = typedArray.getDimension(R.styleable.BaseCustomTitleBar_title_size, 0);
        typedArray.recycle();
    }

    /**
     * Pushes the stored attributes onto the child views, so it needs the fields filled by
     * onFinishInflate and would throw on null views if called earlier. It runs during inflation,
     * before the first layout, so plain LayoutParams height edits take effect in that first pass.
     */
    public void applyAttributes() {
        //设置标题属性
        titleTextView.setText(titleText);
        titleTextView.setTextColor(titleColor);
        if (titleTextSize != 0) {
            // titleTextSize is already in pixels from getDimension (for example, 18sp at density
            // 3.0 becomes 54), so the unit must be PX to avoid scaling it a second time.
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }
        if (isMediumText) {
            TextViewUtils.setTextMedium(titleTextView);
        }
        //返回按钮相关设置
        if (backIcon != null) {
            // The back_icon attribute is applied to leftImageView, while the tint below targets
            // backImage.
            leftImageView.setImageDrawable(backIcon);
        }
        if (backImageColor != 0) {
            backImage.setColorFilter(backImageColor);
        }
        //设置标题背景
        setBackgroundResource(titleBarBackgroundRes);

        //设置标题栏高度
        if (titleBarHeight != -1) {
            titleBarLayout.getLayoutParams().height = (int) titleBarHeight;
        }

        // When tb_is_default_top_margin is false this step is skipped, and topSpace keeps the
        // height from its layout.
        if (useDefaultTopMargin) adjustTopSpace();

        if (hideUnderLine) {
            underLine.setVisibility(GONE);
        } else {
            underLine.setVisibility(VISIBLE);
        }
        setBackButtonHide(hideBack);
    }

    public ImageView getBackImage() {
        return backImage;
    }

    public LinearLayout getLeftImageLayout() {
        return leftImageLayout;
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public LinearLayout getRightImageLayout() {
        return rightImageLayout;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public ImageView getRightTextArrowImage() {
        return rightTextArrowImage;
    }

    public LinearLayout getRightTextLayout() {
        return rightTextLayout;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public View getTopSpace() {
        return topSpace;
    }

    public View getUnderLine() {
        return underLine;
    }

    /**
     * Sets topSpace to the status bar height when the top activity's window is not fullscreen, so
     * the bar's content sits below the status bar. It reads the window flags from the activity
     * returned by ActivityUtils.getTopActivity.
     */
    public void adjustTopSpace() {
        Activity topActivity = ActivityUtils.getTopActivity();
        int flags = topActivity.getWindow().getAttributes().flags;
        //获取是否处于非全屏状态
        boolean isNotFullscreen = (flags & ~WindowManager.LayoutParams.FLAG_FULLSCREEN) == flags;
        if (isNotFullscreen) topSpace.getLayoutParams().height = DeviceUtils.getStatusBarHeight(getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With this view as root, inflate attaches the layout's views to the bar and returns the
        // root, so titleBarView is the bar itself.
        titleBarView = LayoutInflater.from(getContext()).inflate(R.layout.super_commom_action_bar_layout, this);
        backImage = titleBarView.findViewById(R.id.back_img);
        titleTextView = (TextView) titleBarView.findViewById(R.id.title_tx);
        titleBarLayout = titleBarView.findViewById(R.id.title_bar_layout);
        underLine = titleBarView.findViewById(R.id.title_bar_under_line);
        topSpace = titleBarView.findViewById(R.id.top_space);
        leftImageLayout = titleBarView.findViewById(R.id.left_image_layout);
        leftImageView = titleBarView.findViewById(R.id.title_bar_left_view);
        rightImageLayout = titleBarView.findViewById(R.id.right_image_layout);
        rightImageView = titleBarView.findViewById(R.id.title_bar_right_view);
        rightTextLayout = titleBarView.findViewById(R.id.right_text_layout);
        rightTextView = titleBarView.findViewById(R.id.right_text);
        rightTextArrowImage = titleBarView.findViewById(R.id.right_text_arrow);
        // This must come after every lookup above, because applyAttributes dereferences these
        // views.
        applyAttributes();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setBackButtonHide(boolean hide) {
        if (hide) {
            backImage.setVisibility(GONE);
            return;
        }
        backImage.setVisibility(VISIBLE);
    }

    /**
     * Shows a custom left icon in place of the back button. The null check makes it do nothing
     * before onFinishInflate.
     */
    public void setLeftImage(int rId) {
        if (leftImageView != null) {
            backImage.setVisibility(GONE);
            leftImageLayout.setVisibility(VISIBLE);
            leftImageView.setImageResource(rId);
        }
    }

    public void setOnBackClickListener(OnClickListener onClickListener) {
        backImage.setOnClickListener(onClickListener);
    }

    /**
     * Makes the right image slot visible and sets its icon. It does nothing before the views are
     * looked up.
     */
    public void setRightImage(int rId) {
        if (rightImageView != null) {
            rightImageLayout.setVisibility(VISIBLE);
            rightImageView.setImageResource(rId);
        }
    }

    /**
     * Reveals the right text slot with the given text. It uses the views without a null check, so
     * onFinishInflate must have run.
     */
    public void setRightText(String text) {
        rightTextLayout.setVisibility(VISIBLE);
        rightTextView.setText(text);
    }

    /**
     * Because titleBarView is the bar itself, this replaces the background set from
     * title_bar_background_color in applyAttributes. The null check skips calls made before
     * onFinishInflate.
     */
    public void setTitleBarBackgroundColor(int bgColor) {
        if (titleBarView != null) {
            try {
                titleBarView.setBackgroundColor(bgColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置标题背景
     */
    public void setTitleBarBackgroundDrawable(Drawable background) {
        if (titleBarView != null) {
            try {
                titleBarView.setBackground(background);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置标题栏高度
     */
    public void setTitleBarHeight(int value) {
        // Changes only the LayoutParams field, which is read in the next layout pass. The null
        // check skips calls made before onFinishInflate.
        if (titleBarLayout != null) {
            titleBarLayout.getLayoutParams().height = value;
        }
    }

    public void setTitleText(String text) {
        if (titleTextView != null) titleTextView.setText(text);
    }

    /**
     * Sets topSpace to an explicit pixel height, overriding any value adjustTopSpace wrote. It
     * needs onFinishInflate to have run.
     */
    public void setTopMargin(int topMargin) {

        topSpace.getLayoutParams().height = topMargin;


    }
}
