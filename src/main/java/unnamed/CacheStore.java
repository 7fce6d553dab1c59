package unnamed;

import com.obraren.tool.utils.KvStore;

import org.json.JSONObject;

/**
 * 按 key 缓存 H5 交给的 JSON 数据
 */
public class CacheStore {

    public static void put(String key, JSONObject data) {
        KvStore.putString(key, data == null ? null : data.toString());
    }
}
