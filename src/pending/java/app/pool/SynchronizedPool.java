/*
 * Serializes acquire and release of a BasicPool of the given size behind one dedicated lock
 * object; the base's second argument is fixed at 1.
 */
package app.pool;

import app.base.BasicPool;

public final class SynchronizedPool extends BasicPool {

	public final Object lock = new Object();

	public SynchronizedPool(int size) {
		super(size, 1);
	}

	@Override
	public final boolean release(Object obj) {
		synchronized(lock) {
			return super.release(obj);
		}
	}
	
	@Override
	public final Object acquire() {
		synchronized(lock) {
			return super.acquire();
		}
	}
}
