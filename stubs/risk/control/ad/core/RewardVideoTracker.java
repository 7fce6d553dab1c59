/*
 * Stand-in for the reward-ad risk SDK (risk.control.ad.core), which is not served: counts the
 * reward-video shows it is told of. Nothing is sent.
 */
package risk.control.ad.core;

import android.content.Context;

public class RewardVideoTracker {

    private static int shownCount;
    private static int cachedShownCount;

    public RewardVideoTracker(Context context) {
    }

    public void onShown(boolean fromCache) {
        synchronized (RewardVideoTracker.class) {
            shownCount++;
            if (fromCache) {
                cachedShownCount++;
            }
        }
    }
}
