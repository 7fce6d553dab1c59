/*
 * Holds the process-wide Application in a static field so that code without a Context can reach
 * the application context. init must run before getContext.
 */
package com.xm.ark.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

/**
 * message: Application代理类.
 */

public class BaseApplicationProxy {

    private static Application sApplication;

    /**
     * Throws IllegalStateException until init has stored an Application.
     */
    public static Context getContext() {
        if(sApplication == null) {
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode(""));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            throw exception;
        }
        Context applicationContext = sApplication.getApplicationContext();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return applicationContext;
    }

    public static void init(Application application) {
        sApplication = application;
    }

}
