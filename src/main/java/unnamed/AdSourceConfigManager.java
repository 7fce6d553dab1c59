/*
 * Keeps one shared map from app id to ad source ID configuration, loaded from
 * AdConfigCache.loadAdSourceIdMap. init or initWithoutContext must run before getInstance, and
 * clearConfigs empties the current map before reloading it from the cache.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告SourceId配置
 */
public class AdSourceConfigManager {
    public static final String TAG = StringDecoder.decode("");

    private static AdSourceConfigManager instance;

    private Map<String, AdSourceIDConfig> sourceConfigs = new HashMap<>();

    private AdSourceConfigManager() {

    }

    public static AdSourceConfigManager getInstance() {
        // Does not create the instance here, so any call before init throws IllegalStateException.
        if (instance == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        return instance;
    }

    @Deprecated
    public static void init(Context context) {
        // A repeat call keeps the existing instance but still replaces its map with a fresh load
        // from the cache.
        if (instance == null) {
            instance = new AdSourceConfigManager();
        }

        // 先直接加载缓存中AD配置信息
        instance.sourceConfigs = AdConfigCache.loadAdSourceIdMap();
        String log = StringDecoder.decode("") + instance.sourceConfigs.toString();
    }

    public static void initWithoutContext() {
        init(null);
    }

    /**
     * 清空缓存并初始化
     */
    public static void clearConfigs() {
        if (instance != null) {
            instance.sourceConfigs.clear();
        }
        initWithoutContext();
    }

    public AdSourceIDConfig getConfig(String appId) {
        // The loaded map may be null, so a null map and an unknown id both give null.
        if (sourceConfigs == null) {
            return null;
        }

        if (!sourceConfigs.containsKey(appId)) {
            return null;
        }

        return sourceConfigs.get(appId);
    }

    public Map<String, AdSourceIDConfig> getAllConfigs() {
        // Returns the held map itself when present, or a new empty HashMap when it is null.
        return sourceConfigs == null ? new HashMap<>() : sourceConfigs;
    }
}
