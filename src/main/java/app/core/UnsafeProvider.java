/*
 * Finds the sun.misc.Unsafe instance by scanning the fields declared on the Unsafe class. It makes
 * each field accessible and returns the first whose value is an Unsafe, throwing NoSuchFieldError
 * when none matches. As a PrivilegedExceptionAction it can be passed to
 * AccessController.doPrivileged, where run performs the same search.
 */
package app.core;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeProvider implements PrivilegedExceptionAction {
    public static Unsafe findUnsafe() throws IllegalAccessException {
        for (Field field : Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object obj = field.get(null);
            if (Unsafe.class.isInstance(obj)) {
                return Unsafe.class.cast(obj);
            }
        }
        throw new NoSuchFieldError("the Unsafe");
    }

    @Override
    public final Object run() throws IllegalAccessException {
        return findUnsafe();
    }
}
