/*
 * Turns off record handling: y answers false for every class, and k, l and r ignore their
 * arguments and throw UnsupportedOperationException on any call.
 */
package reflect.records;

import com.bumptech.glide.c_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class UnsupportedRecordFactory extends c_2 {

    @Override
    public final boolean y(Class clazz) {
        return false;
    }

    @Override
    public final Method k(Class clazz, Field declaredField) {
        // Throws before reading clazz or declaredField, so null arguments give the same exception.
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final Constructor l(Class clazz) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final String[] r(Class clazz) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }
}
