/*
 * Builds small JSON event payloads for the privacy dialogs and sends each through the shared
 * SensorsTracker singleton. Each method puts integer dialog and button identifiers into a fresh
 * JSONObject, then calls track. A JSONException is only logged and the event is still sent, so a
 * failed put yields a partial payload rather than no event.
 */
package com.xm.ark.privacyAgreement;

import com.xm.ark.sensorsdata.SensorsTracker;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreementTracker {
    /**
     * dialog identifies which dialog (callers here pass 1 or 3) and button identifies which
     * control was pressed (1 or 2).
     */
    public static void reportDialogClick(int dialog, int button) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(StringDecoder.decode(""), button);
            jsonObject.put(StringDecoder.decode(""), dialog);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.getInstance().track(StringDecoder.decode(""), jsonObject);
    }

    public static void reportDialogShow(int dialog) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(StringDecoder.decode(""), dialog);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.getInstance().track(StringDecoder.decode(""), jsonObject);
    }

    /**
     * Called from the clickable links inside the dialog text rather than from dialog buttons; its
     * payload has the same shape as reportDialogClick.
     */
    public static void reportPolicyClick(int dialog, int button) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(StringDecoder.decode(""), button);
            jsonObject.put(StringDecoder.decode(""), dialog);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.getInstance().track(StringDecoder.decode(""), jsonObject);
    }
}
