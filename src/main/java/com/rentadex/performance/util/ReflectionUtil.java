package com.rentadex.performance.util;

import android.util.Log;

import java.lang.reflect.Field;

public class ReflectionUtil {

    /**
     * The value of the (possibly private) field fieldName, declared by className, of target; null
     * when it cannot be read.
     */
    public static Object getFieldValue(String className, String fieldName, Object target) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception e) {
            Log.w("ReflectionUtil", "read " + className + "." + fieldName + " failed: " + e);
            return null;
        }
    }
}
