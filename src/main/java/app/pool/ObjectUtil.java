/*
 * Null-tolerant equality and varargs hashing, delegating to java.util.Objects.
 */
package app.pool;

import java.util.Objects;

public abstract class ObjectUtil {

	public static boolean equal(Object a, Object b) {
		return Objects.equals(a, b);
	}
	
	public static int hash(Object...args) {
		return Objects.hash(args);
	}
}
