/*
 * Keeps one timestamp in memory, backed by shared preferences. setLastTime writes to both, and
 * getLastTime reloads from preferences when the cached value is more than 30 seconds behind the
 * clock.
 */
package unnamed;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

public class AdTimestampStore {
  private final SharePrefenceUtils prefs;
  private long lastTime;

  public AdTimestampStore() {
    prefs = new SharePrefenceUtils(AdCoreManager.getApplication(), StringDecoder.decode(""));
    lastTime = 0;
  }

  public void setLastTime(long v) {
    prefs.putLong(StringDecoder.decode(""), v);
    lastTime = v;
  }

  public long getRefreshInterval() {
    return 1000 * 30;
  }

  public long getLastTime() {
    // Because lastTime starts at 0, the first call always reloads from preferences.
    if (System.currentTimeMillis() - lastTime > 30000L) {
      lastTime = prefs.getLong(StringDecoder.decode(""));
    }
    return lastTime;
  }
}
