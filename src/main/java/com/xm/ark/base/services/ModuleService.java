/*
 * Keeps a registry from each module-service interface's canonical name to an implementation class
 * name, and on init loads, instantiates and initializes one IModuleService per entry through
 * reflection. When a configured class cannot be loaded, a fallback class named from the interface
 * name plus a suffix is tried, and failure there throws. The instances live in a static map keyed
 * by interface name that getService reads, so init has to run before any lookup.
 */
package com.xm.ark.base.services;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;

import com.xm.ark.base.services.base.IModuleService;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 描述：用于模块共享模块的方法
 *
 */
@SuppressWarnings("SameParameterValue")
public class ModuleService {

    /**
     * Filled once by the static block below; keys are interface canonical names and values are the
     * class names handed to Class.forName in init.
     */
    private static final Map<String, String> sServiceNameMap = new HashMap<>();
    /**
     * Filled by init with one initialized module per configured entry; whether it is empty is the
     * only guard against running init twice.
     */
    private static final Map<String, IModuleService> sModuleServiceMap;

    // 在这里配置新的子模块
    static {
        sServiceNameMap.put(Objects.requireNonNull(IModuleSceneAdService.class.getCanonicalName()),
                StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(ISdkConfigService.class.getCanonicalName()),
                StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IUserService.class.getCanonicalName()),
                StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(ISupportService.class.getCanonicalName()),
                StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(ITuiaAdService.class.getCanonicalName()),
                StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IWeChatService.class.getCanonicalName()),
                StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IAliLoginService.class.getCanonicalName()),
                StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IInnerBuyService.class.getCanonicalName()),
                StringDecoder.decode(""));
    }

    static {
        sModuleServiceMap = new HashMap<>();
    }


    /**
     * 获取已初始化的模块服务
     */
    @NonNull
    public static <T extends IModuleService> T getService(final Class<T> cla) {
        // The lookup is by canonical name, so only the exact interface registered above is found;
        // before init, or for an unregistered class, the map yields null.
        IModuleService moduleService = sModuleServiceMap.get(cla.getCanonicalName());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        //noinspection unchecked
        return (T) moduleService;
    }


    public static void init(Application application) {
        // Once any module has been stored, later calls return here, even if an earlier run stopped
        // on an exception partway through.
        if (!sModuleServiceMap.isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> entry : sServiceNameMap.entrySet()) {
            String key = entry.getKey();
            Class clazz;
            String value = entry.getValue();
            IModuleService module;
            try {
                // Needs an accessible no-argument constructor; a missing class, a failing
                // constructor or a ClassCastException from the cast all land in the catch below.
                clazz = Class.forName(value);
                final Object object = clazz.newInstance();
                module = (IModuleService) object;
            } catch (Exception e) {
                String error = StringDecoder.decode("") + value + StringDecoder.decode("");
                module = tryGenerateDefaultImplement(key);
            }
            // Each module gets the application before it is stored, so getService only returns
            // modules whose init has finished without throwing.
            module.init(application);
            sModuleServiceMap.put(key, module);
        }
    }

    // 未集成对应模块时，回退到接口名加后缀的默认实现类
    @NonNull
    private static IModuleService tryGenerateDefaultImplement(String key) {
        // The fallback class name is the interface name with a fixed suffix appended, so the
        // default implementation must be named after its interface.
        String s = key + StringDecoder.decode("");
        Class clazz2;
        IModuleService module;
        try {
            clazz2 = Class.forName(s);
            final Object object2 = clazz2.newInstance();
            module = (IModuleService) object2;
        } catch (Exception e) {
            e.printStackTrace();
            // The message carries the fallback name, the interface name and the cause's message;
            // thrown out of init, it skips the remaining entries.
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode("") + s
                    + StringDecoder.decode("") + key + StringDecoder.decode("") + e.getMessage());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw exception;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return module;
    }
}
