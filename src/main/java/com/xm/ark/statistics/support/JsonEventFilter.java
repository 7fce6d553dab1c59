package com.xm.ark.statistics.support;

import org.json.JSONObject;

public interface JsonEventFilter {

    /**
     * @param event 事件
     * @param json 事件需要携带的参数
     */
    boolean accept(String event, JSONObject json);
}
