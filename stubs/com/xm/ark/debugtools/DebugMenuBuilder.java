// Stand-in for DebugMenuBuilder of the SDK maker's debug-tools library (com.xm.ark.debugtools, not served):
// creates the debug menu.
package com.xm.ark.debugtools;

import android.content.Context;

public class DebugMenuBuilder {

    private DebugMenuBuilder() {
    }

    public static DebugMenu create(Context context) {
        return new DebugMenu(context);
    }
}
