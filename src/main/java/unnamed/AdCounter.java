/*
 * Keeps a persisted counter in an MMKV store and hands each new value to a callback. The
 * constructor loads the saved count once, and incrementCount bumps it, reports it and writes it
 * back. Counting stops once more than a day has passed since the user's attribution time.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdCounter implements AdCounterContract {

    private static final String lookupKey = StringDecoder.decode("");

    /**
     * 计数MMKV
     */
    private static final String countKeyPrefix = StringDecoder.decode("");

    /**
     * 计数Key
     */
    private static final String countKey = StringDecoder.decode("");

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Store opened by ID in the constructor; the count lives under countKey, defaulting to 0 when
     * nothing is saved yet.
     */
    private final MMKV store;

    private int count = 0;

    public AdCounter() {
        this.store = MMKVUtils.mmkvWithID(countKeyPrefix);
        count = this.store.getInt(countKey, 0);
    }

    @Override
    public int getSourceId() {
        return 10030;
    }

    @Override
    public void recordLoad(AdLoader adLoader, CounterCallback callback) {
    }

    @Override
    public void incrementCount(CounterCallback callback) {
        // When no user service is registered the time check is skipped and counting always goes
        // ahead.
        final IUserService service = ModuleService.getService(IUserService.class);
        if (null != service) {
            final long userAttributionTime = service.getUserAttributionTime();
            // stop counting once a day has passed since attribution
            if (System.currentTimeMillis() - userAttributionTime > 86400000L) {
                StringDecoder.decode("");
                return;
            }
        }

        // The write lock makes the increment, the callback and the save one step, so two callers
        // can't both read the same old value.
        lock.writeLock().lock();
        try {
            count += 1;
            String message = StringDecoder.decode("") + count;
            // The callback runs while the lock is held and before the value is saved.
            callback.onResult(String.valueOf(count));
            this.store.encode(countKey, count);
        } finally {
            lock.writeLock().unlock();
        }
    }

}
