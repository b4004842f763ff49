/*
 * Contract for an object pool: acquire an object, or release one back.
 */
package app.pool;

public interface Pool {

	boolean release(Object obj);
	Object acquire();
}
