/*
 * Stand-in for the risk SDK (risk.sdk.core.internal), which is not served: hands the SDK its context.
 */
package risk.sdk.core.internal;

import android.content.Context;

public class SdkContextInit {

    private static Context sContext;

    public SdkContextInit(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext();
        }
    }
}
