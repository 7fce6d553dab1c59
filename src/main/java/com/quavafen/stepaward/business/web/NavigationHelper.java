/*
 * Opens a routed page through ARouter, passing a URL, a progress-bar value and a clear-back-stack
 * flag as extras. openHomePage calls it with an empty URL, clearing enabled and a fixed
 * progress-bar value.
 */
package com.quavafen.stepaward.business.web;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;

public class NavigationHelper {

    public static void openHomePage() {
        navigateTo("", true, StringDecoder.decode(""));
    }

    public static void navigateTo(String url, boolean clearStack, String progressBar) {
        ARouter.getInstance().build(StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), url)
                .withString(StringDecoder.decode(""), progressBar)
                .withBoolean(StringDecoder.decode(""), clearStack)
                .navigation();
    }
}
