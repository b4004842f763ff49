/*
 * Minimal queue contract: insertion by offer, removal by poll, plus clear and an emptiness check.
 */
package app.rx;

public interface SimpleQueue {
	void clear() ;
	boolean isEmpty() ;
	boolean offer(Object t) ;
	Object poll();
}
