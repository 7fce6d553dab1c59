// Stand-in for DebugTools of the SDK maker's debug-tools library (com.xm.ark.debugtools, not served): a debug page
// made of DebugModels, shown as a dialog over the top activity; each model lists its items.
package com.xm.ark.debugtools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

public class DebugTools {

    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();

    private DebugTools(Context context) {
        this.context = context;
    }

    /** A new debug page. */
    public static DebugTools with(Context context) {
        return new DebugTools(context);
    }

    /** A new debug page, as {@link #with(Context)}. */
    public static DebugTools getInstance(Context context) {
        return new DebugTools(context);
    }

    public DebugTools appendDebugModel(DebugModel model) {
        models.add(model);
        return this;
    }

    public DebugTools addDebugModel(DebugModel model) {
        return appendDebugModel(model);
    }

    /** Shows the page: one model shows its items, several show a list of their titles. */
    public void show() {
        Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (models.size() == 1) {
            showModel(activity, models.get(0));
            return;
        }
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final DebugModel model : models) {
            list.addView(model.createEntryView(activity, () -> {
                if (!model.runAction()) {
                    showModel(activity, model);
                }
            }));
        }
        new AlertDialog.Builder(activity).setView(wrap(activity, list)).show();
    }

    static void showModel(Activity activity, DebugModel model) {
        new AlertDialog.Builder(activity)
                .setTitle(model.getTitle())
                .setView(wrap(activity, model.createItemsView(activity)))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private static ScrollView wrap(Context context, LinearLayout content) {
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        return scrollView;
    }
}
