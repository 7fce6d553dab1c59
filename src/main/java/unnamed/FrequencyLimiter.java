/*
 * Limits how often ads of one kind may be served, using a sliding time window. reportError marks
 * an ad as pending when its action matches a fixed value. A later reportEvent with a matching
 * action for the same type and id turns that pending mark into a timestamp. reportResult drops
 * timestamps older than the window and counts the rest plus the pending marks, returning 6 once
 * the count reaches maxCount and 0 otherwise. configure must be called with positive values first,
 * or every method returns at once.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * Ad SDK ：FrequencyLimiter.java
 * 注： 事件回报频率控制
 */

public class FrequencyLimiter implements AdStatReporter {
    private int windowSeconds = 0;
    private int maxCount = 0;
    /**
     * Keys built from adType and adId that are waiting for their matching event; being a set,
     * repeated errors for one ad count once.
     */
    private Set pendingKeys = new HashSet<>();
    /**
     * elapsedRealtime values appended in call order, so they stay ascending and the oldest is
     * always at the head.
     */
    private LinkedList<Long> timestamps = new LinkedList<>();
    private boolean enabled = false;

    private String buildKey(String adType, String adId) {
        String key = adType + StringDecoder.decode("") + adId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return key;
    }

    /**
     * Because the list is ascending, trimming can stop at the first entry still inside the window.
     * With a 60-second window, an entry 61,000 ms old is removed, while one 59,000 ms old ends the
     * loop.
     */
    private void trimExpired() {
        Long timestamp = timestamps.peekFirst();
        while (timestamp != null) {
            // elapsedRealtime is monotonic, so changes to the wall clock do not stretch or shrink
            // the window.
            long elapsed = SystemClock.elapsedRealtime() - timestamp;
            if (elapsed < windowSeconds * 1000) {
                break;
            }
            timestamps.poll();
            timestamp = timestamps.peekFirst();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public int reportResult(String adType, String adId, String action, boolean onlyAudit, boolean lite) {
        if (!enabled) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        }
        // Only one fixed adId is rate-limited; any other id passes with 0.
        if (!StringDecoder.decode("").equals(adId)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        if (onlyAudit) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        // Trimming must come before counting, or expired entries would still block.
        trimExpired();
        // Pending marks count against the limit as well. With maxCount 3, two live timestamps plus
        // one pending key give 3, so the limit is hit.
        int currentCount = timestamps.size() + pendingKeys.size();
        StringBuffer stat = new StringBuffer(StringDecoder.decode(""));
        stat.append(adType);
        stat.append(StringDecoder.decode(""));
        stat.append(timestamps.size());
        stat.append(StringDecoder.decode(""));
        stat.append(StringDecoder.decode(""));
        stat.append(pendingKeys.size());
        stat.append(StringDecoder.decode(""));
        // Reaching maxCount, not exceeding it, is enough to block; the stat text is logged either
        // way, with an extra suffix when blocked.
        if (currentCount >= maxCount) {
            stat.append(StringDecoder.decode(""));
            EventDispatcher.getInstance().buildKey(StringDecoder.decode(""), stat.toString());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 6;
        }
        EventDispatcher.getInstance().buildKey(StringDecoder.decode(""), stat.toString());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return 0;
    }

    @Override
    public void reportError(String adType, String adId, String action) {
        if (!enabled) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (!StringDecoder.decode("").equals(action)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Only the pending set changes here; nothing counts in the window until the matching
        // reportEvent arrives.
        pendingKeys.add(buildKey(adType, adId));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void reportEvent(String adType, String adId, String action, int layerType, String eventParam) {
        if (!enabled) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (!StringDecoder.decode("").equals(action)) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // A timestamp is added only when a pending key is actually removed, so an event with no
        // prior error is not counted.
        if (pendingKeys.remove(buildKey(adType, adId))) {
            timestamps.offer(SystemClock.elapsedRealtime());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void configure(int windowSeconds, int maxCount) {
        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        // If either value is zero or negative, limiting is off entirely. For example,
        // configure(60, 0) disables it rather than blocking everything.
        this.enabled = windowSeconds > 0 && maxCount > 0;
        StringBuilder msg = new StringBuilder();
        msg.append(StringDecoder.decode(""));
        msg.append(windowSeconds);
        msg.append(StringDecoder.decode(""));
        msg.append(maxCount);
        msg.append(StringDecoder.decode(""));
        msg.append(StringDecoder.decode(enabled ? "" : ""));
        msg.append(StringDecoder.decode(""));
        EventDispatcher.getInstance().buildKey(StringDecoder.decode(""), msg.toString());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
