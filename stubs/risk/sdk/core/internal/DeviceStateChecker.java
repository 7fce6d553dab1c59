/*
 * Stand-in for the risk SDK (risk.sdk.core.internal), which is not served: records whether the
 * device state was checked.
 */
package risk.sdk.core.internal;

import android.content.Context;

public class DeviceStateChecker {

    private static volatile boolean checked;

    public DeviceStateChecker(Context context) {
    }

    public void updateState(boolean state) {
        checked = state;
    }
}
