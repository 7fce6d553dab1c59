/*
 * Reads the subscriber ID from TelephonyManager, returning null when the service is absent or the
 * read throws SecurityException.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 移动网络的订阅者 Id，按它统计移动数据；读不到（无权限、Android 10 起的普通应用）时为 null，
 * 此时统计全部移动网络
 */
public class SubscriberIdProvider {

    public static String getSubscriberId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        try {
            return tm.getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }
}
