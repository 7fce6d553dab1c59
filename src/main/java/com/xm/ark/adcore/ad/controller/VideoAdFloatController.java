/*
 * A deprecated, lazily created singleton whose tip methods change no view or field. Callers get
 * the same instance whatever context they pass.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

@Deprecated
public class VideoAdFloatController {
    private static volatile VideoAdFloatController sIns;

    public static VideoAdFloatController getIns(Context ctx) {
        if (sIns == null) {
            synchronized (VideoAdFloatController.class) {
                if (sIns == null) {
                    sIns = new VideoAdFloatController(ctx);
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sIns;
    }

    /**
     * The context is not stored, so only the first call's context reaches here and it is then
     * dropped.
     */
    private VideoAdFloatController(Context ctx) {

    }

    /**
     * @param toastContent 提示语
     */
    public void showTip(String toastContent) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * 主动隐藏坚持领取toast
     */
    public void hideTip() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
