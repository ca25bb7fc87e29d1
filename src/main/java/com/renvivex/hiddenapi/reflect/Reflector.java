package com.renvivex.hiddenapi.reflect;

/**
 * Entry class for reflection.
 *
 * <ul>
 *   <li>{@link #invokeMethod} - Invoke Object Method;</li>
 *   <li>{@link #invokeStaticMethod} - Invoke Class Method;</li>
 *   <li>{@link #getStaticField} - Get Class Field</li>
 * </ul>
 */
public final class Reflector {
    /**
     * Looks the method up by name and args on the receiver's runtime class. The result is cast to
     * T unchecked, so a wrong T fails at the caller.
     */
    public static <T> T invokeMethod(Object receiver, String methodName, Object... args) {
        return ReflectWrapper.ofObject(receiver).call(methodName, args).get();
    }

    public static <T> T invokeStaticMethod(Class type, String methodName, Object... args) {
        return ReflectWrapper.ofClass(type).call(methodName, args).get();
    }

    /**
     * Falls back to defVal only when a ReflectionException is thrown; any other exception
     * propagates. A field that exists but holds null yields null, not defVal.
     */
    public static <T> T getStaticField(Class clazz, String fieldName, T defVal) {
        try {
            return ReflectWrapper.ofClass(clazz).field(fieldName).get();
        } catch (ReflectionException e) {
            e.printStackTrace();
            return defVal;
        }
    }
}
