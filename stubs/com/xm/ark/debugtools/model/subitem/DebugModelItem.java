// Stand-in for DebugModelItem of the SDK maker's debug-tools library (com.xm.ark.debugtools, not served): one
// row of a debug model.
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

public abstract class DebugModelItem {

    /** The row's view. */
    public abstract View createView(Context context);
}
