// Stand-in for DebugModel of the SDK maker's debug-tools library (com.xm.ark.debugtools, not served): one entry
// of a debug page, a title with either an action or a list of items.
package com.xm.ark.debugtools.model;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

public class DebugModel {

    private final String title;
    private final Runnable action;
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(String title, Runnable action) {
        this.title = title;
        this.action = action;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(title, null);
    }

    public static DebugModel newDebugModel(Context context, String title, Runnable action) {
        return new DebugModel(title, action);
    }

    public DebugModel appendItem(DebugModelItem item) {
        items.add(item);
        return this;
    }

    public String getTitle() {
        return title;
    }

    public List<DebugModelItem> getItems() {
        return items;
    }

    /** Runs the model's action; false when it has none. */
    public boolean runAction() {
        if (action == null) {
            return false;
        }
        action.run();
        return true;
    }

    /** The model's row in a list of models. */
    public View createEntryView(Context context, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(title);
        view.setTextSize(16);
        view.setPadding(40, 30, 40, 30);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    /** The model's items, one row each. */
    public LinearLayout createItemsView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (DebugModelItem item : items) {
            if (item != null) {
                layout.addView(item.createView(context));
            }
        }
        return layout;
    }
}
