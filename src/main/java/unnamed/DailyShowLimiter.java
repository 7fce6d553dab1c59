/*
 * Decides per ad key whether reportResult returns 5 instead of 0, based on keys remembered from
 * earlier events. reportEvent adds a key to shownKeys on action 20001 from the configured source
 * id and removes it on any other event for the matching tag. reportResult then returns 5, for
 * allowed positions only, with probability showPercent if the key is present. The set is cleared
 * lazily when the day of month changes. Until setConfig is called with a non-empty list, both
 * methods do nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class DailyShowLimiter implements AdStatReporter {

    /**
     * The action that marks a key as shown; any other action for the same key removes it again.
     */
    private final int actionType = 20001;
    private final String tag = StringDecoder.decode("");

    /**
     * -1 means no day seen yet, so the first resetIfNewDay only records today without clearing
     * anything.
     */
    private int lastDay = -1;
    private Set<String> shownKeys = new HashSet<>();

    // 展示概率值,不在允许的 placement key 也直接不展示
    private int showPercent;
    private List<String> allowedPositions;
    private boolean enabled = false;

    public void setConfig(int showPercent, List<String> allowedPositions) {
        this.showPercent = showPercent;
        this.allowedPositions = allowedPositions;
        // An empty or null position list disables the limiter, even when showPercent is set.
        enabled = allowedPositions != null && allowedPositions.size() > 0;
        EventDispatcher.getInstance().buildKey(StringDecoder.decode(""),
                StringDecoder.decode("") +
                        showPercent
                        + StringDecoder.decode("") +
                        (allowedPositions != null ? allowedPositions.toString() : StringDecoder.decode("")) +
                        StringDecoder.decode("") +
                        (enabled ?
                                StringDecoder.decode("")
                                : StringDecoder.decode("")) +
                        StringDecoder.decode(""));
    }

    private String normalizeKey(String key) {
        return key;
    }

    private void resetIfNewDay() {
        // Only the day-of-month number is compared; going from 5 to 6 clears the set.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (lastDay == -1) {
            lastDay = today;
        } else if (lastDay != today) {
            shownKeys.clear();
            lastDay = today;
        }
    }

    @Override
    public int reportResult(String key, String adTag, String positionKey,
                            boolean isCache, boolean fromCacheListener) {
        // 0 is the result for every case where the limiter does not act.
        if (!enabled) {
            return 0;
        }

        if (!StringDecoder.decode("").equals(adTag)) {
            return 0;
        }

        // 回调, 结果
        if (isCache || fromCacheListener) {
            return 0;
        }

        // A null, empty or unlisted positionKey falls through to 0 without touching the day check
        // or the set.
        if (!TextUtils.isEmpty(positionKey)
                && allowedPositions != null
                && allowedPositions.contains(positionKey)) {
            resetIfNewDay();

            // 之前展示过免广告流程, 按概率展示免广告
            if (shownKeys.contains(normalizeKey(key))) {
                // nextInt(100) yields 0 to 99, so showPercent 30 returns 5 for values 0 to 29,
                // about 30% of calls. A value of 0 never returns 5, and 100 or more always does.
                int value = new Random().nextInt(100);
                if (value < showPercent) {

                    EventDispatcher.getInstance().buildKey(StringDecoder.decode(""),
                            StringDecoder.decode("") +
                                    key);
                    // 以前看过免广告
                    return 5;
                } else {
                    // 不展示免广告
                    EventDispatcher.getInstance().buildKey(StringDecoder.decode(""),
                            StringDecoder.decode("") +
                                    key);
                }
            }

        }

        return 0;
    }

    /**
     * Errors leave shownKeys unchanged.
     */
    @Override
    public void reportError(String key, String adTag, String positionKey) {

    }

    @Override
    public void reportEvent(String source, String key, String adTag,
                            int statAction, String adSourceId) {
        //未开启按条件展示就不再走以下逻辑了
        if (!enabled) {
            return;
        }

        if (!StringDecoder.decode("").equals(adTag)) {
            return;
        }

        // The reset runs before the add or remove, so a key from a previous day is dropped first.
        resetIfNewDay();

        if (statAction == actionType && tag.equals(adSourceId)) {

            // add returns false for a key already present, so the log is written once per key
            // until it is removed or the day changes.
            if (shownKeys.add(normalizeKey(key))) {
                EventDispatcher.getInstance().buildKey(StringDecoder.decode(""),
                        StringDecoder.decode("") +
                                key + "   " + source);
            }

        } else {

            // Any other action, or action 20001 from another source id, forgets the key; nothing
            // is logged if it was absent.
            if (shownKeys.remove(normalizeKey(key))) {
                EventDispatcher.getInstance().buildKey(StringDecoder.decode(""),
                        StringDecoder.decode("") +
                                key + "   " + source + statAction + "  " + adSourceId);
            }

        }
    }
}
