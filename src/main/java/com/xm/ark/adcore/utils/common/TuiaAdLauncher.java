/*
 * Forwards a launch request with its key, type and scene path to the ITuiaAdService that
 * ModuleService returns, adding no logic of its own.
 */
package com.xm.ark.adcore.utils.common;

import android.content.Context;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ITuiaAdService;
import com.xm.ark.base.services.ModuleService;

public class TuiaAdLauncher {
    public static void launch(Context context, String tuiaKey, int tuiaType, SceneAdPath scene) {
        ModuleService.getService(ITuiaAdService.class).launchTuia(context, tuiaKey, tuiaType, scene);
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }
}
