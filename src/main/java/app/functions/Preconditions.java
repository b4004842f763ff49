/*
 * Static argument checks shared by callers, which throw NullPointerException or
 * IllegalArgumentException with the given message or name when a value is null or not positive.
 */
package app.functions;

import app.shape.ContactListFilter;

public abstract class Preconditions {
    public static final ContactListFilter sentinel = new ContactListFilter();

    public static boolean objectsEqual(Object a, Object b) {
        // Identical references, including two nulls, are equal; otherwise a's equals decides, so a
        // null a with a non-null b gives false.
        return a == b || a != null && a.equals(b);
    }

    public static void requireNonNull(String message, Object object) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    public static void requirePositiveInt(int n, String name) {
        if (n <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + n);
        }
    }

    public static void requirePositiveLong(String name, long n) {
        if (n <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + n);
        }
    }
}
