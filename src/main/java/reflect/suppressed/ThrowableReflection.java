/*
 * Looks up Throwable's public addSuppressed method through reflection once, at class
 * initialization. It scans getMethods() in order and accepts the first method named addSuppressed
 * that takes exactly one parameter of type Throwable. That Method is stored in
 * addSuppressedMethod, which stays null if nothing matches.
 */
package reflect.suppressed;

import app.text.Checks;


import java.lang.reflect.Method;

public abstract class ThrowableReflection {
    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        Checks.requireNotNull(methods);
        int length = methods.length;
        int getSuppressedIndex = 0;
        int index = 0;
        Method method;
        while (true) {
            // Reset on each pass, so when the scan runs off the end without a match, method is
            // null.
            method = null;
            Object match = null;
            if (index >= length) {
                break;
            }
            method = methods[index];
            if (Checks.areEqual(method.getName(), "addSuppressed")) {
                Class[] parameterTypes = method.getParameterTypes();
                Checks.checkExpressionNotNull("getParameterTypes(...)", parameterTypes);
                if (parameterTypes.length == 1) {
                    // A one-parameter overload is compared by its exact type. For other parameter
                    // counts match stays null, which never equals Throwable.class.
                    match = parameterTypes[0];
                }
                // Only the single-argument addSuppressed(Throwable) is accepted
                if (Checks.areEqual(match, Throwable.class)) {
                    match = method;
                    break;
                }
            }
            index++;
        }
        addSuppressedMethod = method;
        // Scans for getSuppressed; the result is not kept
        int count = methods.length;
        for (; getSuppressedIndex < count
                && !Checks.areEqual(methods[getSuppressedIndex].getName(), "getSuppressed"); getSuppressedIndex++) {}
    }
}
