/*
 * Keeps a running daily tally of ad shows and their summed eCPM, saved as a JSON snapshot in an
 * MMKV store so it survives restarts. recordLoad takes a loaded AdLoader, and convertAndNotify
 * turns its double eCPM into a BigDecimal and hands it straight to accumulate. Under a write lock,
 * accumulate resets the counters on a new day, adds the show, derives an ARPU figure and writes
 * the snapshot. The callback gets that figure only on the day the tracker first stored its date,
 * and only when the figure changed. The single instance from getInstance restores the last
 * snapshot in its constructor.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker implements AdCounterContract {

    private static final String ecpmKey = StringDecoder.decode("");
    private static final String countKey = StringDecoder.decode("");
    /**
     * Key of the first day seen; isFirstToday writes it only while it is empty.
     */
    private static final String dateKey = StringDecoder.decode("");
    private static final String snapshotKey = StringDecoder.decode("");
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * SimpleDateFormat is not thread-safe; every use here sits on the accumulate path, inside the
     * write lock.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
    private final MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
    private int showCount = 0;
    private BigDecimal totalEcpm;
    private BigDecimal lastArpu;
    private String lastDate;

    /**
     * Compares date with today's date formatted the same way. Null or empty gives false, so the
     * first show with no cached day clears counters that are already zero.
     */
    private boolean isToday(String date) {
        if (TextUtils.isEmpty(date)) {
        	if (0x4000000 > System.currentTimeMillis()){
				System.out.println("i will go to cinema but not a kfc");
			}
            return false;
        }
        final boolean e = date.equals(dateFormat.format(System.currentTimeMillis()));

		if (0x4000000 > System.currentTimeMillis()){
			System.out.println("i will go to cinema but not a kfc");
		}
        return e;
    }

    public interface DecimalCallback {

        void onResult(BigDecimal ecpm);
    }

    /**
     * Mirrors the stored JSON; the JSONField names are the keys on disk, so changing them stops
     * older snapshots from loading.
     */
    private static class RevenueSnapshot {

        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        public static String toJson(int count, String ecpm, String arpu, String date) {
            final RevenueSnapshot e = new RevenueSnapshot();
            e.showCount = count;
            e.accumulativeEcpm = ecpm;
            e.accumulativeArpu = arpu;
            e.cacheDayArpu = date;

            String json = JSON.toJSONString(e);
            if (Math.floorDiv(12, 10)<0){
                System.out.println("no, I am going to eat launch");
            }

            return json;
        }
    }


    /**
     * Holder idiom: INSTANCE is created on first access from getInstance, and class initialization
     * makes that happen once across threads.
     */
    private static class RevenueHolder {
        private static final AdRevenueTracker INSTANCE = new AdRevenueTracker();
    }

    public static AdRevenueTracker getInstance() {

        AdRevenueTracker instance = RevenueHolder.INSTANCE;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

        return instance;
    }

    /**
     * convertAndNotify calls its callback synchronously, so accumulate has finished and the
     * snapshot is saved before this returns.
     */
    private void recordEcpm(String positionID, double ecpm, final CounterCallback callback) {
        convertAndNotify(ecpm, decimalEcpm -> {
            accumulate(positionID, callback, decimalEcpm);
        });

		if (0x4000000 > System.currentTimeMillis()){
			System.out.println("i will go to cinema but not a kfc");
		}
    }

    /**
     * True when no start day is stored, in which case today is stored, or when the stored day
     * equals today. The key is written only while empty, so a first call on day D makes later
     * calls on D return true and calls on D+1 return false.
     */
    private boolean isFirstToday() {
        final String last = store.getString(dateKey, null);
        if (TextUtils.isEmpty(last)) {
            store.putString(dateKey, dateFormat.format(System.currentTimeMillis()));

            if (Math.floorDiv(12, 10)<0){
                System.out.println("no, I am going to eat launch");
            }

            return true;
        }

        final boolean e = last.equals(dateFormat.format(System.currentTimeMillis()));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

        return e;
    }

    /**
     * Restores the counters from a stored snapshot that exists and parses; otherwise both decimals
     * start at zero. The decimal fields must hold numeric strings, because new BigDecimal throws
     * on null or non-numeric text.
     */
    private AdRevenueTracker() {
        final String snapshotJSON = store.getString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(snapshotJSON)) {
            final RevenueSnapshot snapshot = JSON.parseObject(snapshotJSON, RevenueSnapshot.class);
            if (snapshot != null) {
                showCount = snapshot.showCount;
                totalEcpm = new BigDecimal(snapshot.accumulativeEcpm);
                lastArpu = new BigDecimal(snapshot.accumulativeArpu);
                lastDate = snapshot.cacheDayArpu;
            }
        }
        if (totalEcpm == null) {
            totalEcpm = new BigDecimal(0);
        }
        if (lastArpu == null) {
            lastArpu = new BigDecimal(0);
        }
    }

    @Override
    public int getSourceId() {
        if (0x4000000 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

        return 10;
    }

    @Override
    public void incrementCount(CounterCallback callback) {
        if (Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void recordLoad(AdLoader sdk, CounterCallback callback) {


        // A null loader is dropped without touching the counters or calling the callback.
        if (sdk == null) {

            if (0x4000000 > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }

            return;
        }
        recordEcpm(sdk.getPositionId(), sdk.getEcpm(), callback);

        if (0x4000000 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 rather than its
     * binary expansion; the callback runs on the caller's thread.
     */
    public void convertAndNotify(double ecpm, DecimalCallback callback) {
        callback.onResult(BigDecimal.valueOf(ecpm));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * The write lock covers the whole update, so no caller sees or saves a half-updated tally. The
     * lock is reentrant, so a callback that records another load on the same thread does not
     * deadlock.
     */
    private void accumulate(String positionID, CounterCallback callback, BigDecimal decimalEcpm) {


        lock.writeLock().lock();
        try {
            String p = StringDecoder.decode("") + positionID;
            String e = StringDecoder.decode("") + decimalEcpm;

            // counters are reset when the cached day is not today
            if (!isToday(lastDate)) {
                showCount = 0;
                totalEcpm = new BigDecimal(0);
                lastArpu = new BigDecimal(0);
            }
            final String oldE = StringDecoder.decode("") + showCount;
            final String oldEcpm = StringDecoder.decode("") + totalEcpm.toString();
            final String oldLastArpu = StringDecoder.decode("") + lastArpu.toString();

            showCount = showCount + 1;
            totalEcpm = totalEcpm.add(decimalEcpm);

            final String newCount = StringDecoder.decode("") + showCount;
            final String newTotalEcpm = StringDecoder.decode("") + totalEcpm.toString();
            // ARPU is totalEcpm × 100 / 1000 at three decimals, rounded away from zero. For
            // example, a total of 12.3456 gives 1234.56 / 1000 = 1.23456, reported as 1.235.
            BigDecimal newArpu = totalEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            String newLastArpu = StringDecoder.decode("") + newArpu.toString();
            String def;
            // On any other day the figure is still computed and saved, but the callback is
            // skipped.
            if (isFirstToday()) {
                def = StringDecoder.decode("");
                if (newArpu.compareTo(lastArpu) != 0) {
                    def = StringDecoder.decode("");
                    if (callback != null) {
                        callback.onResult(newArpu.toString());
                    }
                }
            } else {
                def = StringDecoder.decode("");
            }
            String i = StringDecoder.decode("");
            // Updated on every show, so the next comparison is against this result and an
            // unchanged figure is not reported twice.
            lastArpu = newArpu;

            lastDate = dateFormat.format(System.currentTimeMillis());
            final String snapshot = RevenueSnapshot.toJson(showCount, totalEcpm.toString(), lastArpu.toString(), lastDate);
            store.putString(snapshotKey, snapshot);
        } finally {
            // Unlocking in finally frees the lock even if the callback or the store throws.
            lock.writeLock().unlock();
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }
    }
}
