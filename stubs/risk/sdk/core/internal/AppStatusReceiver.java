/*
 * Stand-in for the risk SDK (risk.sdk.core.internal), which is not served: a receiver of app-status
 * broadcasts. It counts what it receives and keeps the last action.
 */
package risk.sdk.core.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppStatusReceiver extends BroadcastReceiver {

    private final Context context;
    private int receivedCount;
    private String lastAction;

    public AppStatusReceiver(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        receivedCount++;
        lastAction = intent == null ? null : intent.getAction();
    }
}
