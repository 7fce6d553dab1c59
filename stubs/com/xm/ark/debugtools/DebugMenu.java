// Stand-in for DebugMenu of the SDK maker's debug-tools library (com.xm.ark.debugtools, not served): the debug
// menu, a list of DebugModels; a model with an action runs it when tapped, the others show their items.
package com.xm.ark.debugtools;

import android.content.Context;

import com.xm.ark.debugtools.model.DebugModel;

public class DebugMenu {

    private final DebugTools tools;

    DebugMenu(Context context) {
        tools = DebugTools.with(context);
    }

    public DebugMenu add(DebugModel model) {
        tools.appendDebugModel(model);
        return this;
    }

    public void show() {
        tools.show();
    }
}
