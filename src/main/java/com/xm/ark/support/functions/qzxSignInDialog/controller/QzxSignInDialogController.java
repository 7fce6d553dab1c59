/*
 * Shared entry for sign-in dialog statistics. One lazily created instance owns a single
 * QzxStatistics and forwards each event name and its JSON parameters to it, along with the
 * application context.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.xm.ark.statistics.third_party.QzxStatistics;

import org.json.JSONObject;

/**
 * 签到弹窗的趣赚享统计上报
 */
public class QzxSignInDialogController {

    private final Context appContext;
    private final QzxStatistics statistics = new QzxStatistics();

    private static volatile QzxSignInDialogController instance = null;

    private QzxSignInDialogController(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile field; later calls ignore their context argument.
     */
    public static QzxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (QzxSignInDialogController.class) {
                if (instance == null) {
                    instance = new QzxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    public void requestQzxStatistics(String event, JSONObject params) {
        statistics.execUpload(appContext, event, params);
    }
}
