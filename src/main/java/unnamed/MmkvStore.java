/*
 * A lazily created singleton that opens MMKV key-value stores, optionally encrypted, and can move
 * data from matching SharedPreferences into them. Each read and write goes through getDefaultMmkv,
 * which reopens the store through openMmkv, so the encryption and migration settings apply on
 * every access.
 */
package unnamed;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.obraren.step_obraren.StringDecoder;

public class MmkvStore {
    public static final String defaultId = StringDecoder.decode("");
    /**
     * The volatile field and the double-checked lock in getInstance ensure that threads racing on
     * first use still share one instance.
     */
    private static volatile MmkvStore instance;
    private Application application;
    private String cryptKey;
    private boolean encrypted;
    private boolean migrateFromSharedPrefs;

    private MmkvStore() {
    }

    public static MmkvStore getInstance() {
        if (instance == null) {
            synchronized (MmkvStore.class) {
                if (instance == null) {
                    instance = new MmkvStore();
                }
            }
        }
        return instance;
    }

    public boolean containsKey(String str) {
        return getDefaultMmkv().contains(str);
    }

    public long getLong2(String str, long j) {
        return getDefaultMmkv().getLong(str, j);
    }

    public MMKV openMmkv(String str) {
        MMKV mmkv;
        // An empty id opens the default store and any other id opens a named store. The crypt key
        // is passed only when encrypted is set.
        if (TextUtils.isEmpty(str)) {
            mmkv = MMKV.defaultMMKV(2, this.encrypted ? this.cryptKey : null);
        } else if (this.encrypted) {
            mmkv = MMKV.mmkvWithID(str, 2, this.cryptKey);
        } else {
            mmkv = MMKV.mmkvWithID(str, 2);
        }
        // When migration is on, the matching preferences are copied into MMKV and then cleared:
        // the default preferences for an empty id, the named file otherwise. This happens on every
        // open, so a later open imports only entries written since, and application must be set.
        if (this.migrateFromSharedPrefs) {
            SharedPreferences sharedPreferences = TextUtils.isEmpty(str) ? PreferenceManager.getDefaultSharedPreferences(this.application) : this.application.getSharedPreferences(str, 0);
            if (mmkv != null) {
                mmkv.importFromSharedPreferences(sharedPreferences);
                sharedPreferences.edit().clear().apply();
            }
        }
        return mmkv;
    }

    public MMKV getDefaultMmkv() {
        return openMmkv(defaultId);
    }

    public void putLong2(String str, long j) {
        getDefaultMmkv().putLong(str, j);
    }
}
