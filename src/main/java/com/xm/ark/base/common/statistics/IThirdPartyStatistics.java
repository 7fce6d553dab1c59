/*
 * Hook for uploading a named event with JSON parameters through a product's own statistics.
 */
package com.xm.ark.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 描述: 产品自带的第三方统计上报
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String event, JSONObject params);
}
