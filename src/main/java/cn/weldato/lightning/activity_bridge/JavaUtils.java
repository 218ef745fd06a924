/*
 * Compares two classes after replacing each primitive with its wrapper, so int and Integer match
 * either way while other types follow isAssignableFrom.
 */
package cn.weldato.lightning.activity_bridge;

/**
 * Type checks that Kotlin's generics leave to Java: a primitive and its wrapper count as one type.
 */
public final class JavaUtils {
    private JavaUtils() {
    }

    /** Whether a value of type {@code from} can be held by {@code to}. */
    public static boolean isAssignable(Class<?> from, Class<?> to) {
        // Order matters: to must be the wider type, e.g. isAssignable(int.class, Number.class) is
        // true since Integer is a Number, but the reverse is false.
        return wrap(to).isAssignableFrom(wrap(from));
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == boolean.class) return Boolean.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        if (type == short.class) return Short.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        return Void.class;
    }
}
