package com.qq.e.comm.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Reflection checks for optional render callbacks; results are cached per class, method name and parameter types.
 */
public class a {
    private static final Map<String, Boolean> OooOOoo = new HashMap<>();

    private static boolean OooOOoo(Class aClass, String methodName, Class ... args) {
        String key;
        if (aClass == null) {
            key = "";
        } else {
            key = aClass.getName() + "#" + methodName;
            for (Class arg : args) {
                key += "_" + arg.getName();
            }
        }
        Boolean result = OooOOoo.get(key);
        if (result == null) {
            try {
                aClass.getDeclaredMethod(methodName, args);
                OooOOoo.put(key, true);
                return true;
            } catch (NoSuchMethodException ignore) {
                OooOOoo.put(key, false);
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
        return OooOOoo(object.getClass(), "onRenderFail");
    }

    // Whether the object's class declares onRenderSuccess()
    public static boolean b(Object object) {
        if (object == null) {
            return false;
        }
        return OooOOoo(object.getClass(), "onRenderSuccess");
    }
}
