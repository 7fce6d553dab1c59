/*
 * Builds and holds the process-wide set of ad sources, keyed by string, from the app parameters
 * passed to the first getInstance call. The constructor runs initSources, which first clears the
 * map and tries to add a Tuia source from ModuleService, then calls tryRegister once per platform
 * with that platform's app IDs and keys. tryRegister gets each source from
 * AdComponentLoaderFactory, or a FallbackAdSource placeholder when none is found, and stores it;
 * real sources that pass the version check also go into loadedKeys. If ads are enabled,
 * initAllSources then initializes the sources named in sourceKeys. loadConfigSources later
 * registers the config entries that loadedKeys does not yet hold, and getSource looks sources up
 * by key.
 */
package com.xm.ark.adcore.core;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.loader.AdLoaderRegistry;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.AdSourceImpl;
import com.xm.ark.adcore.ad.source.FallbackAdSource;
import com.xm.ark.base.services.ITuiaAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AdSourceConfigManager;

public class AdSourceManager {

    /**
     * Volatile so the unsynchronized first read in getInstance sees a fully built manager and not
     * one still being constructed.
     */
    private static volatile AdSourceManager instance;
    
    /** 
     * 广告源key与AdSource实现类的映射
     */
    private static final Map<String, Class<? extends AdSource>> sourceClasses = new HashMap<>();

    
    /**
     * Keys come from two places: tryRegister stores under the key it was given, while
     * registerClass, loadSourceByKey and the Tuia preload store under getSourceType(). A later put
     * with the same key replaces the earlier source.
     */
    private Map<String, AdSource> sources;

    /**
     * initAllSources initializes only the sources under these keys; other registered sources are
     * stored but this class never calls init on them.
     */
    private final String[] sourceKeys = new String[]{
            StringDecoder.decode(""),
    };

    /**
     * Set at the end of the first initAllSources pass. Nothing in this class clears it, so every
     * later call returns at once.
     */
    private boolean initialized = false;

    private SceneAdParams params;

    /** 记录已加载的广告源key */
    private Set<String> loadedKeys;

    /**
     * params and loadedKeys must be set before initSources runs, because tryRegister reads params
     * and writes into loadedKeys.
     */
    private AdSourceManager(SceneAdParams params) {
        this.params = params;
        loadedKeys = new HashSet<>();
        initSources();
    }

    /**
     * 创建并登记该广告源
     *
     * @param key : 广告源key
     * @return 创建的不是占位广告源时返回true
     */
    private boolean isRealSource(String key) {
        // The source is stored even when it is a placeholder, so getSource returns a
        // FallbackAdSource rather than null for a key whose loader was not found.
        AdSource adSource = createSource(key);
        sources.put(key, adSource);
        return !(adSource instanceof FallbackAdSource);
    }

    /**
     * params only matters on the call that creates the instance; later calls return the existing
     * manager and ignore the argument.
     */
    public static AdSourceManager getInstance(SceneAdParams params) {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(params);
                }
            }
        }
        return instance;
    }

    /**
     * If any param is empty, nothing is created and false is returned. For example, with ("id",
     * "") hasEmptyParam is true, so no source is stored. A key goes into loadedKeys only when the
     * source is real and the version check passes.
     */
    private boolean tryRegister(String key, String... appParams) {
        boolean real;
        if (!hasEmptyParam(appParams)) {
            real = isRealSource(key);
            if (real) {//注册并真实可用的，检查版本号
                if (checkSourceVersion(key)) {
                    // Keys are stored upper-cased, so the contains check in loadConfigSources
                    // matches a config key only in its upper-case form.
                    loadedKeys.add(key.toUpperCase());
                }
            }
        } else {
            real = false;
        }

        return real;
    }

    /**
     * Builds the class with its no-arg constructor and checks no params. If construction throws,
     * the trace is printed and nothing is stored. The source goes in under getSourceType(), while
     * the upper-cased key goes into loadedKeys.
     */
    private void registerClass(String key, Class<? extends AdSource> clazz) {
        AdSource adSource = null;
        try {
            adSource = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (adSource != null) {
            sources.put(adSource.getSourceType(), adSource);

            loadedKeys.add(key.toUpperCase());
        }
    }

    /**
     * 控制用户是否可以展示广告
     *
     * @return 是否展示广告
     */
    private boolean isAdEnabled() {
        // With no scene params, ads count as disabled, so initSources skips initAllSources.
        SceneAdParams sceneParams = AdCoreManager.getSceneParams();
        if (sceneParams == null)
            return false;

        boolean enabled;
        //是否开启的自归因（自归因需要展示广告）
        if (sceneParams.isEnableInnerAttribution()) {
            //自然用户，不展示广告
            enabled = !DeviceActivateManager.getInstance().isNatureUser();
        } else {
            //仅当设置了强制为自然用户，不展示广告
            enabled = !sceneParams.isForceNatureUser();
        }
        return enabled;
    }

    /**
     * 根据配置的广告源key加载对应的广告源
     *
     * @param key     : 广告源key
     * @param appInfo : 广告源必要的初始化信息
     */
    private void loadSourceByKey(String key, String... appInfo) {
        // A key with no class mapped here throws IllegalArgumentException. If any appInfo entry is
        // empty, no instance is made and nothing is recorded.
        Class<? extends AdSource> clazz = sourceClasses.get(key);
        if (clazz == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        AdSource adSource = null;
        if (!hasEmptyParam(appInfo)) {
            try {
                adSource = clazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                String temp = clazz.getSimpleName() + StringDecoder.decode("");
            }

            if (adSource != null) {
                sources.put(adSource.getSourceType(), adSource);

                loadedKeys.add(key.toUpperCase());
                String temp = StringDecoder.decode("") + adSource.getClass().getSimpleName();
            }
        } else {
            String temp = StringDecoder.decode("") + clazz.getSimpleName()
                    + StringDecoder.decode("");
        }
    }

    /**
     * Unlike getInstance, this creates nothing and throws if no manager has been built yet.
     */
    public static AdSourceManager requireInstance() {
        AdSourceManager manager = instance;
        if (manager == null) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return manager;
    }

    private boolean checkSourceVersion(String key) {
        // In non-debug builds the version check is skipped and always passes.
        if (!AdCoreManager.isDebug()) return true;

        AdLoaderRegistry.VersionInfo sourceVersion = AdLoaderRegistry.getVersionInfo(key);
        AdLoaderRegistry.VersionInfo requiredVersion = AdLoaderRegistry.getRequiredVersion(key);
        // Throws only in debug builds when the installed version is below the required one. A null
        // installed version passes.
        if (sourceVersion != null && sourceVersion.getVersion() < requiredVersion.getVersion()) {
            throw new RuntimeException(StringDecoder.decode("") + key + StringDecoder.decode("") + requiredVersion.getDescription());
        } else {
            return true;
        }
    }

    /**
     * 初始化所有的广告源
     */
    private void initSources() {
        // Reuses the existing map rather than replacing it, so anyone holding a reference to it
        // sees the cleared and refilled contents.
        if (sources == null) {
            sources = new HashMap<>();
        } else {
            sources.clear();
        }

        //预先加载Tuia广告源
        try {
            // The Tuia source is tried only when a Tuia key is set. Any exception from the service
            // lookup or from generation is caught, so the registrations below still run.
            if (!TextUtils.isEmpty(params.getTuiaAppKey())) {
                Object object = ModuleService.getService(ITuiaAdService.class).generateTuiaFoxAdSource();
                // The instanceof test also rejects a null result.
                if (object instanceof AdSource) {
                    AdSource adSource = (AdSource) object;
                    sources.put(adSource.getSourceType(), adSource);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        tryRegister(StringDecoder.decode(""), params.getGdtAppId());
        tryRegister(StringDecoder.decode(""), params.getCsjAppId());
        tryRegister(StringDecoder.decode(""), params.getCsjMediationAppId());
        tryRegister(StringDecoder.decode(""), params.getMobvistaAppId(), params.getMobvistaAppKey());
        tryRegister(StringDecoder.decode(""), params.getTongWanAppKey());
        tryRegister(StringDecoder.decode(""), params.getAdTalkAppKey());
        tryRegister(StringDecoder.decode(""), params.getKuaiShouAppId());
        tryRegister(StringDecoder.decode(""), params.getSigmobAppId(), params.getSigmobAppKey());

        tryRegister(StringDecoder.decode(""), params.getPlbAppKey());

        tryRegister(StringDecoder.decode(""), params.getVloveplayerAppId(), params.getVloveplayerApiKey());
        tryRegister(StringDecoder.decode(""), params.getHongYiAppId());
        tryRegister(StringDecoder.decode(""), params.getMercuryMediaId(), params.getMercuryMediaKey());
        tryRegister(StringDecoder.decode(""), params.getOneWayAppId());
        tryRegister(StringDecoder.decode(""), params.getTuiaAppKey());
        tryRegister(StringDecoder.decode(""), params.getBaiduAppId());
        tryRegister(StringDecoder.decode(""), params.getWangMaiAppKey(), params.getWangMaiApptoken());
        tryRegister(StringDecoder.decode(""), params.getKleinAppId());
        tryRegister(StringDecoder.decode(""), params.getMustangAppId());
        tryRegister(StringDecoder.decode(""), params.getInmobiAppId());
        tryRegister(StringDecoder.decode(""), params.getBingomobiAppId());
        tryRegister(StringDecoder.decode(""), params.getIqiyiAppId());
        tryRegister(StringDecoder.decode(""), StringDecoder.decode(""));
        tryRegister(StringDecoder.decode(""), params.getUmAppKey(), params.getUmAppSecret());

        // Registered through registerClass, so it is added without any app-parameter check.
        registerClass(StringDecoder.decode(""), AdSourceImpl.class);
        
        tryRegister(StringDecoder.decode(""), params.getMobTechAppKey(), params.getMobTechAppSecret());

        //白名单形式，需要初始化厂商id
        tryRegister(StringDecoder.decode(""), params.getOppoAppId());
        //白名单形式，需要初始化厂商id
        tryRegister(StringDecoder.decode(""), params.getVivoAppId());
        
        tryRegister(StringDecoder.decode(""), StringDecoder.decode(""));
        tryRegister(StringDecoder.decode(""), StringDecoder.decode(""));

        //开启广告
        if (isAdEnabled()) {
            // Runs only when the user may be shown ads; otherwise sources stay registered but
            // uninitialized until initAllSources is called elsewhere.
            initAllSources();
        }

    }

    /**
     * A null or empty array counts as having no empty param, so a tryRegister call with no params
     * goes ahead and creates the source.
     */
    private boolean hasEmptyParam(String... appParams) {
        boolean hasEmpty = false;
        if (appParams != null && appParams.length != 0) {
            for (String param : appParams) {
                if (TextUtils.isEmpty(param)) {
                    hasEmpty = true;
                    break;
                }
            }
        }
        return hasEmpty;
    }

    /**
     * Never returns null. When the factory has no loader for the key, a FallbackAdSource carrying
     * that key is returned instead.
     */
    public AdSource createSource(String adSource) {
        AdSource source = AdComponentLoaderFactory.tryCreateAdSource(adSource);
        if (source != null) {
            StringDecoder.decode("");
            String temp = StringDecoder.decode("") + adSource;
        } else {
            StringDecoder.decode("");
            String temp = StringDecoder.decode("") + adSource + StringDecoder.decode("") + adSource
                    + StringDecoder.decode("") + adSource
                    + StringDecoder.decode("");
            source = new FallbackAdSource(adSource);
        }
        return source;
    }

    /**
     * 初始化广告源
     */
    public void initAllSources() {
        // Keeps a second call from initializing sources again once a full pass has finished.
        if (initialized) {
            return;
        }

        for (String sourceKey : sourceKeys) {
            AdSource adSource = getSource(sourceKey);
            // isReady is checked again inside the lock, so two threads passing the outer check do
            // not both call init. A key with no stored source is skipped.
            if (adSource != null && !adSource.isReady()) {
                synchronized (sourceKey) {
                    if (!adSource.isReady()) {
                        adSource.init(AdCoreManager.getApplication(), AdCoreManager.getSceneParams());
                    }
                }
            }
        }
        initialized = true;
    }

    /**
     * 加载配置的广告源
     */
    public void loadConfigSources() {
        // Entries already in loadedKeys and entries with a null config are skipped. appId, appKey
        // and appSecret are added in that order, and empty fields are dropped rather than passed
        // on, so hasEmptyParam never sees an empty value here. For example, appId "a", appKey ""
        // and appSecret "s" give ["a","s"].
        Map<String, AdSourceIDConfig> configs = AdSourceConfigManager.getInstance().getAllConfigs();
        for (String key : configs.keySet()) {
            AdSourceIDConfig config = configs.get(key);
            if (!loadedKeys.contains(key) && config != null) {
                List<String> params = new ArrayList<>();
                if (!TextUtils.isEmpty(config.appId)) {
                    params.add(config.appId);
                }
                if (!TextUtils.isEmpty(config.appKey)) {
                    params.add(config.appKey);
                }
                if (!TextUtils.isEmpty(config.appSecret)) {
                    params.add(config.appSecret);
                }

                String[] appInfo = params.toArray(new String[]{});

                if (AdCoreManager.isDebug()) {
                    StringDecoder.decode("");
                    String temp = StringDecoder.decode("") + key + " " + config.toString();

                    StringDecoder.decode("");
                    temp = StringDecoder.decode("") + key + " " + Arrays.toString(appInfo);
                }

                // The class lookup uses the map key, but both branches register under
                // config.platform, so the stored entry is keyed by the platform name.
                if (sourceClasses.containsKey(key)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    loadSourceByKey(config.platform, appInfo);
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    tryRegister(config.platform, appInfo);
                }

            } else {
                StringDecoder.decode("");
                String temp = StringDecoder.decode("") + key + StringDecoder.decode("");
            }
        }
    }

    /**
     * Returns null for a key that was never stored.
     */
    public AdSource getSource(String sourceKey) {
        AdSource adSource = sources.get(sourceKey);
        return adSource;
    }

    
}
