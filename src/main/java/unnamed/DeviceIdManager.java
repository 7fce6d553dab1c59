/*
 * Keeps a device id from the SmAntiFraud SDK. The id is first read from an MMKV store and written
 * back when a new valid id arrives. init sets up the SDK only for a non-empty appid and registers
 * a server-id callback. After that, getDeviceId may start a background fetch, and it always
 * returns the cached value, which may be empty.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ishumei.smantifraud.SmAntiFraud;
import com.xm.ark.adcore.utils.common.MmkvUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;
import java.util.Set;

/**
 * 设备ID管理类
 */
public class DeviceIdManager {

    private static volatile DeviceIdManager instance;
    private static final String deviceIdKey = StringDecoder.decode("");
    private static final String organization = StringDecoder.decode("");
    private static final String publicKey = StringDecoder.decode("");

    /**
     * Volatile because the background fetch and the SDK callback write it while callers read it on
     * other threads.
     */
    private volatile String deviceId = "";
    private boolean requested = false;
    private volatile boolean fetching = false;
    private volatile boolean found = false;
    private long lastRequestTime;

    public DeviceIdManager() {
        deviceId = MmkvUtils.getMmkv(StringDecoder.decode("")).getString(StringDecoder.decode(""), "");
    }

    public static DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    private boolean isValidDeviceId(String deviceId) {
        return !TextUtils.isEmpty(deviceId)
                && !deviceId.startsWith(StringDecoder.decode(""));
    }

    private void requestDeviceIdIfNeeded() {
        long now = SystemClock.elapsedRealtime();
        // lastRequestTime is set only in init, so this check only holds off fetches for the first
        // 2000 ms; for example, a call 1500 ms after init returns without fetching.
        if (now - lastRequestTime < 2000) {
            return;
        }
        if (fetching) {
            return;
        }
        if (found) {
            return;
        }
        // Set before the hand-off, so a call that arrives while the fetch runs returns early.
        fetching = true;
        CommonCachedExecutors.runInThread(this::fetchDeviceId);
    }

    private void fetchDeviceId() {
        String newId = SmAntiFraud.getDeviceId();
        boolean isValid = isValidDeviceId(newId);
        if (isValid) {
            found = true;
        }
        // Only a changed valid id is stored, and fetching is cleared either way, so a fetch that
        // finds no valid id leaves later calls free to try again.
        if (isValid && !newId.equals(deviceId)) {
            deviceId = newId;
            MmkvUtils.getMmkv(StringDecoder.decode("")).putString(deviceIdKey, deviceId);
        }
        fetching = false;
    }

    public void init(Context context, String appid) {
        // With an empty appid, requested stays false, so getDeviceId never fetches and returns
        // only the stored value.
        if (!TextUtils.isEmpty(appid)) {
            SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
            option.setOrganization(organization);
            option.setAppId(appid);
            option.setPublicKey(publicKey);
            Set<String> notCollect = new HashSet<>();
            notCollect.add(StringDecoder.decode(""));
            notCollect.add(StringDecoder.decode(""));

            option.setNotCollect(notCollect);
            SmAntiFraud.create(context, option);
            SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
                @Override
                public void onSuccess(String newId) {
                    if (isValidDeviceId(newId) && !newId.equals(deviceId)) {
                        deviceId = newId;
                        MmkvUtils.getMmkv(StringDecoder.decode("")).putString(StringDecoder.decode(""), newId);
                    }
                }

                @Override
                public void onError(int i) {
                }
            });
            lastRequestTime = SystemClock.elapsedRealtime();
            requested = true;
        }
    }

    public String getDeviceId() {
        if (requested) {
            requestDeviceIdIfNeeded();
        }
        return deviceId;
    }

}
