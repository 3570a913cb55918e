/*
 * Lets code call a method it knows only by name at run time. The static overloads load the class
 * by name and call with a null receiver; the instance overloads take the class from the target.
 * Without explicit types, findMethod picks the first method whose name matches and whose
 * parameters accept every argument, as checked by accepts with box mapping primitive parameters to
 * their wrapper types.
 */
package com.rentadex.lorbelia.utils;

import java.lang.reflect.Method;

/**
 * Calls a method found by name, static (by class name) or on an object. The arguments choose the
 * method: one of that name whose parameters take them, boxed values also matching primitive
 * parameters. A failure is thrown to the caller.
 */
public class Reflect {

    public static Object invoke(String className, String methodName) throws Exception {
        return invoke(className, methodName, null, null);
    }

    public static Object invoke(String className, String methodName, Object[] args) throws Exception {
        return invoke(className, methodName, args, null);
    }

    /**
     * With types given, the method is looked up by them; else by the arguments.
     */
    public static Object invoke(String className, String methodName, Object[] args, Class[] types) throws Exception {
        Class<?> cls = Class.forName(className);
        // Explicit types go through getMethod, which sees only public methods; the argument search
        // also reaches non-public ones.
        Method method = types != null ? cls.getMethod(methodName, types) : findMethod(cls, methodName, args);
        // Lets a private or protected method found by findMethod be called; without it invoke
        // throws IllegalAccessException.
        method.setAccessible(true);
        // A null argument array becomes an empty one, which matches a method with no parameters.
        return method.invoke(null, args == null ? new Object[0] : args);
    }

    public static Object invoke(Object target, String methodName) throws Exception {
        return invoke(target, methodName, null);
    }

    public static Object invoke(Object target, String methodName, Object[] args) throws Exception {
        Method method = findMethod(target.getClass(), methodName, args);
        method.setAccessible(true);
        return method.invoke(target, args == null ? new Object[0] : args);
    }

    private static Method findMethod(Class<?> cls, String name, Object[] args) throws NoSuchMethodException {
        int count = args == null ? 0 : args.length;
        // Walks from the class up through its superclasses, so the most derived match wins;
        // declared methods include private ones.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && accepts(m.getParameterTypes(), args, count)) {
                    return m;
                }
            }
        }
        // Public methods, including interface defaults, that the superclass walk did not visit.
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && accepts(m.getParameterTypes(), args, count)) {
                return m;
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }

    private static boolean accepts(Class<?>[] params, Object[] args, int count) {
        if (params.length != count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            Object arg = args[i];
            Class<?> p = params[i];
            // A null argument fits any reference parameter but no primitive one, which cannot hold
            // null.
            if (arg == null) {
                if (p.isPrimitive()) {
                    return false;
                }
            } else if (!box(p).isInstance(arg)) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        return Void.class;
    }
}
