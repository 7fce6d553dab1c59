/*
 * Stand-in for the SensorsData SDK's event listener (not served): told of the identity and of every
 * queued event.
 */
package com.sensorsdata.analytics.android.sdk.listener;

import org.json.JSONObject;

public interface SAEventListener {
    void login();

    void logout();

    void identify();

    void resetAnonymousId();

    void trackEvent(JSONObject event);
}
