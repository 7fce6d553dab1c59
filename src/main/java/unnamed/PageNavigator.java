/*
 * Static entry points that open in-app pages through FunctionEntrance: the settings screen, the
 * app permissions page and user feedback.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.support.functions.FunctionEntrance;

/**
 * H5 页面打开的应用内页面
 */
public class PageNavigator {

    /**
     * 关于我们在设置页里
     */
    public static void openAboutPage() {
        // Launches from ActivityUtils' current top activity, because the method receives no
        // Context.
        FunctionEntrance.launchSettingActivity(ActivityUtils.getTopActivity(), null);
    }

    /**
     * 隐私与安全：应用权限说明页
     */
    public static void openPrivacySecurityPage(Context context) {
        FunctionEntrance.appPermissionsPage(context);
    }

    /**
     * 意见反馈
     */
    public static void openFeedback(Context context, String from) {
        FunctionEntrance.launchUserFeedBackActivity(context);
    }
}
