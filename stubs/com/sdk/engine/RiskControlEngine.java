/*
 * Stand-in for the risk-control AID engine (com.sdk.engine), which is not served.
 * The engine is not on this device: init and getUUID answer -1 ("not available") and no AID is
 * ever delivered.
 */
package com.sdk.engine;

import android.content.Context;

public class RiskControlEngine {

    private static final int NOT_AVAILABLE = -1;

    public static int init(Context context, AIDParams params) {
        return NOT_AVAILABLE;
    }

    public static int getUUID(AIDCallBack callBack) {
        return NOT_AVAILABLE;
    }
}
