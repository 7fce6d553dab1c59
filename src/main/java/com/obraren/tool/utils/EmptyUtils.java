/*
 * Null and emptiness checks: a reflective test that every instance field of an object is null,
 * plus null-tolerant size checks for maps and lists.
 */
package com.obraren.tool.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;

/**
 * 判空工具类
 */

public class EmptyUtils {

    /**
     * 验证对象的所有字段是否为null
     */
    public static boolean isAllFieldsNull(Object object) {
        if (object == null) {
            return true;
        }

        // Stays true unless a non-null field value is found; a null object or one with no instance
        // fields counts as all-null.
        boolean flag = true;
        Class clazz = object.getClass();
        // getDeclaredFields lists only fields declared on the runtime class itself, so inherited
        // fields are never examined.
        for (Field opField : clazz.getDeclaredFields()) {
            if (Modifier.isStatic(opField.getModifiers())) {
                continue;
            }
            // Lets private fields be read as well.
            opField.setAccessible(true);
            Object value = null;
            try {
                // Primitive fields come back boxed and never null, so any instance primitive field
                // makes the result false.
                value = opField.get(object);
            } catch (IllegalAccessException e) {
                // A field that cannot be read keeps value null and so counts as null.
                e.printStackTrace();
            }
            if (value != null) {
                flag = false;
                break;
            }
        }
        return flag;
    }


    public static boolean isEmptyMap(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * Takes only List<Object>, whereas isNotEmptyList accepts any List<?>.
     */
    public static boolean isEmptyList(List<Object> list) {
        return list == null || list.size() == 0;
    }

    public static boolean isNotEmptyList(List<?> list) {
        return list != null && list.size() > 0;
    }
}
