/*
 * Lazily creates the process-wide IThirdPartyStatistics exactly once. It uses the class the
 * service names when scene ad params are present, otherwise DefaultStatistics.
 */
package com.xm.ark.statistics.third_party;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

/**
 * 统计事件第三方控制类
 *
 */
public class StatisticsHolder {

    /**
     * Volatile so the unlocked null check in getInstance sees a fully built instance.
     */
    private static volatile IThirdPartyStatistics instance;

    private static void initInstance() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        // The configured class is considered only when the scene ad params are not empty.
        boolean use = !service.isSceneAdParamEmpty();
        if (use) {
            Class<? extends IThirdPartyStatistics> clazz = service.getThirdPartyStatisticsClass();
            if (clazz != null) {
                try {
                    // newInstance needs an accessible no-argument constructor; any failure falls
                    // through to the default.
                    instance = clazz.newInstance();
                    return;
                } catch (Exception e) {

                }
            }
        }
        instance = new DefaultStatistics();
    }

    public static IThirdPartyStatistics getInstance() {
        if (instance == null) {
            // Locks on the interface's Class object, and the second null check stops two racing
            // threads from both initializing.
            synchronized (IThirdPartyStatistics.class) {
                if (instance == null) {
                    initInstance();
                }
            }
        }
        return instance;
    }
}
