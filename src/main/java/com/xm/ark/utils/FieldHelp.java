/*
 * Reads a field by reflection, private ones included, from the given class only, so an inherited
 * field needs its superclass passed. Any failure, or a field that holds null, returns null.
 */
package com.xm.ark.utils;

import java.lang.reflect.Field;

/**
 * 描述: 反射读取对象的字段
 */
public class FieldHelp {

    /**
     * 读取 obj 在 clazz 中声明的字段，读不到时返回 null
     */
    public static Object getField(Object obj, Class<?> clazz, String fieldName) {
        if (obj == null || clazz == null || fieldName == null) {
            return null;
        }
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(obj);
        } catch (Exception e) {
            return null;
        }
    }
}
