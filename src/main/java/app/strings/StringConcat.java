package app.strings;

import app.util.HashUtil;

/**
 * The string joins Kotlin compiles string templates into, as their callers call them.
 */
public final class StringConcat {

    private StringConcat() {
    }

    /** {@code first + second}; a null second gives "null", as in a string template. */
    public static String concat(String first, Object second) {
        return first + second;
    }

    /** {@code a + b + c + d + e} in a builder left open for more text. */
    public static StringBuilder builderOf(String a, Object b, String c, Object d, String e) {
        return HashUtil.concat(a, b, c, d, e);
    }

    /** The same join as {@link #builderOf}, under the name other callers use. */
    public static StringBuilder buildMessage(String a, Object b, String c, Object d, String e) {
        return builderOf(a, b, c, d, e);
    }
}
