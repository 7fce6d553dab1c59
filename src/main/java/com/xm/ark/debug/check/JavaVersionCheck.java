/*
 * Adds no results and inherits the base hasIssue, so it never reports an issue, and its label is
 * null.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;

final class JavaVersionCheck extends BaseAdCheck {
    JavaVersionCheck(BaseAdCheck next) {
        super(next);
    }

    @Override
    public void check(Context context) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    String getLabel() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return null;
    }
}
