package com.renvivex.hiddenapi.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Wraps an object or a class for reflective access: {@link #call} invokes a method and
 * {@link #field} reads a field, each wrapping the result again, and {@link #get} unwraps it.
 * Hidden and non-public members are made accessible; every failure is thrown as
 * {@link ReflectionException}.
 */
public final class ReflectWrapper {
    /**
     * The runtime class of the wrapped value, or the declared type when the value is null.
     */
    private final Class<?> type;
    // null when wrapping a class: methods and fields are then read statically
    private final Object object;

    private ReflectWrapper(Class<?> type, Object object) {
        this.type = type;
        this.object = object;
    }

    public static ReflectWrapper ofObject(Object object) {
        return new ReflectWrapper(object.getClass(), object);
    }

    public static ReflectWrapper ofClass(Class<?> type) {
        return new ReflectWrapper(type, null);
    }

    public static ReflectWrapper ofClass(String className) {
        try {
            return ofClass(Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new ReflectionException(e);
        }
    }

    /**
     * Invokes the first method of this name whose parameters accept args, searching the class and
     * then its superclasses.
     */
    public ReflectWrapper call(String name, Object... args) {
        // The first method that accepts the arguments wins; getDeclaredMethods returns methods in
        // no particular order.
        Method method = findMethod(name, args);
        try {
            method.setAccessible(true);
            // An exception thrown by the target arrives as InvocationTargetException and is
            // rethrown as ReflectionException.
            return wrap(method.getReturnType(), method.invoke(object, args));
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new ReflectionException(e);
        }
    }

    public ReflectWrapper field(String name) {
        // The first class in the hierarchy declaring the name wins, so a subclass field hides a
        // superclass one.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return wrap(field.getType(), field.get(object));
            } catch (NoSuchFieldException e) {
                // try the superclass
            } catch (IllegalAccessException e) {
                throw new ReflectionException(e);
            }
        }
        throw new ReflectionException(new NoSuchFieldException(type.getName() + "." + name));
    }

    /**
     * The wrapped value, cast to T unchecked.
     */
    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }

    private static ReflectWrapper wrap(Class<?> declared, Object value) {
        // The runtime class, so later calls see the value's own members; null keeps the declared
        // type.
        return new ReflectWrapper(value != null ? value.getClass() : declared, value);
    }

    private Method findMethod(String name, Object[] args) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                    return method;
                }
            }
        }
        throw new ReflectionException(new NoSuchMethodException(type.getName() + "." + name));
    }

    private static boolean accepts(Class<?>[] params, Object[] args) {
        if (params.length != args.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            // A null argument fits any reference parameter but no primitive; others must be
            // instances of the boxed type, e.g. an Integer for int.
            if (args[i] == null ? params[i].isPrimitive() : !box(params[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps a primitive to its wrapper so isInstance works; only void is left, giving Void.class.
     */
    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == byte.class) return Byte.class;
        if (type == short.class) return Short.class;
        if (type == char.class) return Character.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        return Void.class;
    }
}
