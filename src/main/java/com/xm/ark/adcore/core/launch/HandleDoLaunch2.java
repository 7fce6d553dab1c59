/*
 * Forwards each launch call to one WebLaunchHandler created when the class loads and returns that
 * handler's result. No next handler is set on it.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.os.Build;

import unnamed.ActionHandler;
import unnamed.WebLaunchHandler;

class HandleDoLaunch2 {

    private static ActionHandler sLaunchHandle;

    static {
        sLaunchHandle = new WebLaunchHandler();
    }

    public static boolean launch(Context context, String data) {
        boolean putJsonExtras = sLaunchHandle.doLaunch(context, data);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return putJsonExtras;
    }
}
