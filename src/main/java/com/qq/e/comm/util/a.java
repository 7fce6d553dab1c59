package com.qq.e.comm.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Reflection checks for optional render callbacks; results are cached per class, method name and parameter types.
 */
public class a {
    private static final Map<String, Boolean> declaredCache = new HashMap<>();

    private static boolean declares(Class aClass, String methodName, Class ... args) {
        String key;
        if (aClass == null) {
            key = "";
        } else {
            key = aClass.getName() + "#" + methodName;
            for (Class arg : args) {
                key += "_" + arg.getName();
            }
        }
        Boolean result = declaredCache.get(key);
        if (result == null) {
            try {
                aClass.getDeclaredMethod(methodName, args);
                declaredCache.put(key, true);
                return true;
            } catch (NoSuchMethodException ignore) {
                declaredCache.put(key, false);
            }
            return false;
        }
        return Boolean.TRUE.equals(result);
    }

    // Whether the object's class declares onRenderFail()
    public static boolean a(Object object) {
        if (object == null) {
            return false;
        }
        return declares(object.getClass(), "onRenderFail");
    }

    // Whether the object's class declares onRenderSuccess()
    public static boolean b(Object object) {
        if (object == null) {
            return false;
        }
        return declares(object.getClass(), "onRenderSuccess");
    }
}
