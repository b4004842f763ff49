/*
 * Extends SimpleQueue with computeIndex, mapping an int mode to an int.
 */
package app.rx;

public interface IntQueue extends SimpleQueue {
	int computeIndex(int mode) ;
}
