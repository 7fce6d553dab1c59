// Stand-in for the Umeng social SDK's ContextUtil (not served by Maven Central): the package name of
// the app, read from the Application that blankj's Utils holds (the Application sets it at start).
package com.umeng.socialize.utils;

import com.blankj.utilcode.util.Utils;

public class ContextUtil {

    public static String getPackageName() {
        return Utils.getApp().getPackageName();
    }
}
