/*
 * execUpload discards every event and its parameters, so uploads through this class have no
 * effect.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;

import org.json.JSONObject;

/**
 * 没有配置第三方统计（SceneAdParams.thirdPartyStatisticsClass）时使用：不做第三方上报
 */
public class DefaultStatistics extends BaseThirdPartyStatistics {

    @Override
    public void execUpload(Context context, String event, JSONObject params) {
    }
}
