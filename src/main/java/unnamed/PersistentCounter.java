/*
 * Gives one process-wide counter, created on first use through a holder class and seeded from a
 * long kept in MMKV. getCount reads the atomic value.
 */
package unnamed;

import com.xm.ark.adcore.utils.common.MmkvUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 持久化计数器
 */
public final class PersistentCounter {

    private final AtomicLong counter;

    private PersistentCounter() {
        counter = new AtomicLong(0);
        // decodeLong falls back to 0 when the key has no stored value.
        counter.set(MmkvUtils.getMmkv(StringDecoder.decode("")).decodeLong(StringDecoder.decode(""), 0));
    }

    private static class SingletonHolder {

        /**
         * The holder class loads on the first getInstance call, so the store is read once, at that
         * point.
         */
        private static final PersistentCounter INSTANCE = new PersistentCounter();
    }

    public static PersistentCounter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public long getCount() {
        StringDecoder.decode("");
        String log = StringDecoder.decode("") + counter;
        return counter.get();
    }

    private static final String TAG = StringDecoder.decode("");

}
