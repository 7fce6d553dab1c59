/*
 * Stand-in for the risk SDK (risk.sdk.core.internal), which is not served: the start state that
 * waits for a number of init steps, each one counted once.
 */
package risk.sdk.core.internal;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;

public class InitState {

    public final SparseBooleanArray initFlags = new SparseBooleanArray();
    public final CountDownLatch latch;

    public InitState(int count) {
        latch = new CountDownLatch(count);
    }
}
