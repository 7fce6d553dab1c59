/*
 * Delegates straight to AndroidIdProvider, with no caching or fallback of its own.
 */
package unnamed;

import android.content.Context;

/**
 * 神策用户标识（distinct id）：取设备的 Android ID
 */
public class DistinctIdProvider {

    public static String getDistinctId(Context context) {
        return AndroidIdProvider.getAndroidId(context);
    }
}
