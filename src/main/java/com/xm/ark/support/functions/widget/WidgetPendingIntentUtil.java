/*
 * Builds PendingIntents for widget taps. One starts an activity named by class, and the other
 * relaunches the app's launcher activity. Both take their request code from the intent type and
 * use FLAG_UPDATE_CURRENT, and PushAutoTrackHelper hooks are called before and after
 * PendingIntent.getActivity.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 小组件相关intent生成工具类
 */
class WidgetPendingIntentUtil {

    /**
     * 生成组件点击事件
     */
    static PendingIntent createPendingIntent(Context ctx, @IntentType String intentType, String action) {
        // The action parameter is used as the activity class name for an explicit component, not
        // as an intent action.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(ctx, action));
        //加上activity 新任务标识
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code keeps the two types' PendingIntents apart. With FLAG_UPDATE_CURRENT, a
        // matching code and intent reuse one PendingIntent and overwrite its extras.
        int requestCode = requestCodeFor(intentType);
        PushAutoTrackHelper.hookIntentGetActivity(ctx, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent WidgetPendingIntent = PendingIntent.getActivity(ctx, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(WidgetPendingIntent, ctx, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return WidgetPendingIntent;
    }

    /**
     * One type maps to 2; every other value, including null, maps to 3.
     */
    private static int requestCodeFor(@IntentType String intentType) {
        if (StringDecoder.decode("").equals(intentType)) {
            return 2;
        }
        return 3;
    }

    /**
     * 默认的启动activity的延迟
     */
    static PendingIntent createLaunchPendingIntent(Context ctx, @IntentType String intentType) {
        // Precondition: the package must declare a launcher activity, since the returned intent is
        // used without a null check.
        Intent launchIntent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setFlags replaces the launch intent's existing flags with NEW_TASK; a category is then
        // added.
        launchIntent.addCategory(StringDecoder.decode(""));
        int requestCode = requestCodeFor(intentType);
        PushAutoTrackHelper.hookIntentGetActivity(ctx, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent WidgetPendingIntent = PendingIntent.getActivity(ctx, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(WidgetPendingIntent, ctx, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return WidgetPendingIntent;
    }

    /**
     * SOURCE retention makes this only a compile-time hint for the String parameters. Any string
     * is still accepted at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntentType {
        String type3X1 = StringDecoder.decode("");
        String type1X1 = StringDecoder.decode("");
    }

}
