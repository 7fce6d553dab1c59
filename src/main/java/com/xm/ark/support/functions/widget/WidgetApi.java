/*
 * Drives a guide dialog that asks the user to add a home-screen widget, gated by locally stored
 * flags and a remote config. prepare() must run first: it wires the view generator into
 * NewAppWidget and EmptyWidget, then either marks config ready (state 2) or, unless WidgetSpUtil
 * reports today already checked, requests config through WidgetNetController. onConfigResponse
 * stores the returned flags, moves to state 2 and replays a deferred check on the UI thread.
 * checkAndShowGuideConfirmDialog either decides at once or parks one Runnable until then.
 * showGuideDialog reads the flags and either shows WidgetGuideDialog or calls onSkipShow.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * widget管理门面接口
 */
public class WidgetApi {
    // -1 未初始化，0 初始化中，1 正在请求配置，2 可以判断是否显示
    private static int initState = -1;
    /**
     * Holds at most one deferred check: a second call made while config is pending replaces the
     * first, so only the latest callback is served. It is written on the caller's thread and run
     * and cleared in a UI-thread task.
     */
    private static Runnable pendingRunnable;

    /**
     * 判断是否要显示引导弹框、以及弹出时的处理
     *
     * @param dialogBuilder 可为null,为null使用默认dialog样式
     */
    private static void showGuideDialog(Context ctx, FragmentManager fragmentManager,
                                        CheckCallback cb, @Nullable WidgetGuideDialog.Builder dialogBuilder) {
        // All four stored flags must allow it before the dialog is shown. For example, false,
        // true, false, false shows it; if the first flag is true, the dialog is skipped whatever
        // the others say.
        WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(ctx);
        //onConfigResponse 方法里面，已经对本地的开关做了相应的记录
        boolean isAddShortcutSuccess = widgetSpUtil.getStoredFlag();
        boolean isCanShow = widgetSpUtil.isEnabledByDefault();
        boolean hasShow = widgetSpUtil.readStoredFlag();
        boolean isDuplicated = widgetSpUtil.isLaunchCheckedToday();

        // The else-if chain below tests the same four conditions in order, so every failing
        // combination reaches exactly one skip branch and calls onSkipShow when cb is non-null.
        if (!isAddShortcutSuccess && isCanShow && !hasShow && !isDuplicated) {

            // cb is passed as the dismiss listener, so on this path the caller gets onDismiss
            // rather than onSkipShow. Today is then recorded in WidgetSpUtil after the event is
            // reported.
            WidgetGuideDialog.show(fragmentManager, dialogBuilder, cb);
            //上报
            StatisticsManager.getInstance(ctx).trackPairEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            //记录
            widgetSpUtil.saveToday();

        } else {
            //不用显示
            if (isAddShortcutSuccess) {
                // Each skip branch logs its own reason; the first failing flag in this order
                // decides which one is used.
                Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
                if (cb != null) {
                    cb.onSkipShow();
                }
            } else if (!isCanShow) {
                Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
                if (cb != null) {
                    cb.onSkipShow();
                }
            } else if (hasShow) {
                Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
                if (cb != null) {
                    cb.onSkipShow();
                }
            } else if (isDuplicated) {
                Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
                if (cb != null) {
                    cb.onSkipShow();
                }
            }
        }
    }

    public static void checkAndShowGuideConfirmDialog(Context ctx,
                                                      FragmentManager fragmentManager,
                                                      CheckCallback cb) {
        // A null builder makes the dialog use its default layout text and image.
        checkAndShowGuideConfirmDialog(ctx, fragmentManager, cb, null);
    }

    /**
     * 检查是否显示引导对话框{@link WidgetGuideDialog}
     *
     * @param cb           显示和结果事件回调，
     * @param dialogBuilder 用来自定义提醒框，null 使用默认值
     */
    public static void checkAndShowGuideConfirmDialog(final Context ctx,
                                                      final FragmentManager fragmentManager,
                                                      final CheckCallback cb,
                                                      @Nullable final WidgetGuideDialog.Builder dialogBuilder) {
        // Below Android O (API 26) the check is skipped at once, before initState is looked at.
        // prepare applies the same guard and sets the state to 2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.logWarning(NewAppWidget.TAG, StringDecoder.decode(""));
            if (cb != null) {
                cb.onSkipShow();
            }
            return;
        }

        // Precondition: prepare() must have been called. State -1 means it never ran, so this
        // throws instead of waiting forever.
        if (initState == -1) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }

        // After prepare() returns, the state is 1 (request in flight) or 2. A value of 1 defers
        // the decision until onConfigResponse runs.
        if (initState != 2) {
            // 配置尚未就绪，等请求结束后再判断
            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    showGuideDialog(ctx, fragmentManager, cb, dialogBuilder);
                }
            };
        } else {
            // Config is ready, so the decision is made right away on the caller's thread.
            showGuideDialog(ctx, fragmentManager, cb, dialogBuilder);
        }
    }

    /**
     * On success the response fields are persisted. On failure err comes from Volley's error
     * listener and is only printed, so flags stored earlier stay in effect.
     */
    private static void onConfigResponse(Context ctx, final boolean isSuccess, JSONObject response, VolleyError err) {
        if (isSuccess) {
            final WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(ctx);

            //保存最新状态
            widgetSpUtil.recordDay();
            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode("") + response);
            // optBoolean yields false when the key is missing or not a boolean, so an incomplete
            // response disables these flags.
            boolean enableByDefault = response.optBoolean(StringDecoder.decode(""));
            boolean enable = response.optBoolean(StringDecoder.decode(""));
            widgetSpUtil.saveFlagValue(enableByDefault);

            widgetSpUtil.storeFlagValue(enable);
        } else {
            err.printStackTrace();
        }
        // Set to 2 on failure too, so a deferred check still runs, using whatever flags were
        // stored before.
        initState = 2;
        if (pendingRunnable != null) {
            // The dialog needs the main thread. The posted task reads the static field when it
            // runs, so any replacement made before then is what executes.
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    pendingRunnable.run();
                    pendingRunnable = null;
                }
            });
        }
    }

    /**
     * 预初始化工作
     */
    public static void prepare(Context ctx, IWidgetViewGenerator iWidgetViewGenerator) {
        // 0 marks prepare as started, so checkAndShowGuideConfirmDialog stops throwing.
        initState = 0;
        setWidgetViewGenerator(iWidgetViewGenerator);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.logWarning(NewAppWidget.TAG, StringDecoder.decode(""));
            initState = 2;
            return;
        }

        final WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(ctx);
        // recordDay is only called after a successful response, so a failed request is tried again
        // on the next prepare().
        boolean requestToday = widgetSpUtil.isCheckedToday();
        if (!requestToday) {
            initState = 1;
            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
            // Asynchronous. Both outcomes go through onConfigResponse, which is the only place
            // that moves the state from 1 to 2.
            new WidgetNetController(ctx).requestConfig(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    onConfigResponse(ctx, true, response, null);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    onConfigResponse(ctx, false, null, error);
                }
            });
        } else {
            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
            initState = 2;
        }
    }

    /**
     * 点击空小组件时需要跳转的页面。
     */
    public static void setEmptyWidgetClickTarget(final Context ctx, final Class<?> targetCls) {
        // A null target is ignored and leaves any previous target in place.
        if (targetCls != null) {
            EmptyWidget.setTargetAndUpdate(ctx, targetCls);
        }
    }

    /**
     * A null generator is ignored. Otherwise each NewAppWidget callback forwards its arguments
     * unchanged to the generator, and the same generator is registered with EmptyWidget.
     */
    public static void setWidgetViewGenerator(IWidgetViewGenerator iWidgetViewGenerator) {
        if (iWidgetViewGenerator != null) {

            NewAppWidget.setIWidgetUpdateListener(new NewAppWidget.IWidgetUpdateListener() {

                @Override
                public RemoteViews onWidgetUpdate(Context context) {
                    return iWidgetViewGenerator.generateWidgetView(context);
                }

                @Override
                public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int onUpdateType) {
                    iWidgetViewGenerator.onUpdate(context, appWidgetManager, appWidgetIds, onUpdateType);
                }

                @Override
                public void onReceive(Context context, Intent intent, int appWidgetId) {
                    iWidgetViewGenerator.onReceive(context, intent, appWidgetId);
                }

                @Override
                public void onEnable(Context context, int appWidgetId) {
                    iWidgetViewGenerator.onEnable(context, appWidgetId);
                }

                @Override
                public void onDisable(Context context, int appWidgetId) {
                    // 组件被删除时
                    iWidgetViewGenerator.onDisable(context, appWidgetId);
                }
            });

            //加上空小组件的回调
            EmptyWidget.setWidgetCallback(iWidgetViewGenerator);
        }
    }


    /**
     * 检查{@link #checkAndShowGuideConfirmDialog(Context, FragmentManager, CheckCallback, WidgetGuideDialog.Builder)}
     */
    public interface CheckCallback extends DialogInterface.OnDismissListener {

        /**
         * 决定不显示时的回调
         */
        public void onSkipShow();

    }

}
