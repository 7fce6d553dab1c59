/*
 * Carries an action name and a JSONObject of parameters, each set through its own setter. Both
 * start null.
 */
package com.quavafen.stepaward.business.event;

import org.json.JSONObject;

/**
 * 把动作名和参数原样转发的事件
 */
public class PayloadEvent {

    private String action;
    private JSONObject params;

    public void setAction(String action) {
        this.action = action;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }
}
