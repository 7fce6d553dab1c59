/*
 * Hands out one AlarmScheduler per name, created on first request and cached for the life of the
 * process. The singleton keeps the application context from the first getInstance call and ignores
 * contexts passed later. Each store is built from the package name, a separator and the given
 * name.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

public class PrefStoreManager {

    private static final String nameSeparator = StringDecoder.decode("");
    private static PrefStoreManager instance;
    private HashMap<String, AlarmScheduler> cache;
    private Context appContext;

    private PrefStoreManager(Context context) {
        this.cache = new HashMap<>();
        Context appContext = context.getApplicationContext();
        this.appContext = appContext != null ? appContext : context;
    }

    public static PrefStoreManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefStoreManager(context);
        }

        return instance;
    }

    public AlarmScheduler getStore(final String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        } else {
            // Lookup and insert share one lock, so callers asking for the same name get the same
            // instance; a null or empty name returns null without locking.
            synchronized(this.cache) {
                AlarmScheduler store = this.cache.get(name);
                if (store == null) {
                    store = new AlarmScheduler(this.appContext, this.appContext.getPackageName() + nameSeparator + name);
                    this.cache.put(name, store);
                }

                return store;
            }
        }
    }
}
