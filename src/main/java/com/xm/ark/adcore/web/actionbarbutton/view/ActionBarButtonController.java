/*
 * Builds title-bar views from an ActionBarButtonList. bindButtons first removes the views it added
 * last time, then adds one ImageView or TextView per button to the given container and records
 * each one in buttonViews. A click parses the button's action: JSON-object text goes to
 * AdLauncher, and anything else runs as script in the WebView. release() removes the recorded
 * views and drops the container reference.
 */
package com.xm.ark.adcore.web.actionbarbutton.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xm.ark.adcore.core.launch.AdLauncher;
import com.xm.ark.adcore.web.RewardParamCreator;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 把网页设置的按钮放进标题栏右侧，点击时执行按钮的动作
 */
public class ActionBarButtonController {

    private final Context context;
    /**
     * Holds only the views this controller added, so removal leaves the container's other children
     * in place.
     */
    private final List<View> buttonViews = new ArrayList<>();
    /**
     * The container the recorded views were added to; kept so the next bind or release can remove
     * them from it.
     */
    private ViewGroup container;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    /**
     * Converts dp to pixels and truncates: at density 2.0, dp(24) is 48 and dp(8) is 16.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public void bindButtons(ActionBarButtonList list, ViewGroup menuContainer, final WebView webView) {
        // Clears the previous buttons before the container field is replaced, because removal uses
        // the old container.
        removeButtons();
        // Stored even when nothing is bound below, so a later release still works on this
        // container.
        container = menuContainer;
        if (list == null || list.getButtons() == null || menuContainer == null) {
            return;
        }
        for (final ActionBarButtonList.ActionBarButton button : list.getButtons()) {
            if (button == null) {
                continue;
            }
            View view;
            // An icon URL takes priority over text; Glide loads the image asynchronously into a
            // fixed 24dp square.
            if (!TextUtils.isEmpty(button.getIcon())) {
                ImageView icon = new ImageView(menuContainer.getContext());
                Glide.with(menuContainer.getContext()).load(button.getIcon()).into(icon);
                view = icon;
                menuContainer.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
            } else {
                TextView text = new TextView(menuContainer.getContext());
                text.setText(button.getText());
                text.setTextColor(Color.BLACK);
                text.setPadding(dp(8), 0, dp(8), 0);
                view = text;
                menuContainer.addView(text, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The action is read on each click from the button object captured here.
            view.setOnClickListener(v -> runAction(v.getContext(), button.getAction(), webView));
            buttonViews.add(view);
        }
    }

    /**
     * Chooses the path by trying to parse the action as a JSON object; parse failure means the
     * text is treated as script.
     */
    private void runAction(Context context, String action, WebView webView) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        try {
            // The parsed object is discarded and only decides the branch: "{}" launches, while
            // "[1]" or plain script falls to loadJs. An exception thrown by launchFromJson is
            // caught here too and sends the same text to loadJs.
            new JSONObject(action);
            AdLauncher.launchFromJson(context, action);
        } catch (Exception notJson) {
            RewardParamCreator.loadJs(webView, action);
        }
    }

    private void removeButtons() {
        if (container != null) {
            for (View view : buttonViews) {
                container.removeView(view);
            }
        }
        buttonViews.clear();
    }

    public void release() {
        removeButtons();
        // With the container dropped after removal, a later removeButtons only clears the list.
        container = null;
    }
}
