/*
 * SimpleQueue subtype that adds no methods.
 */
package app.rx;

public interface ExtendedQueue extends SimpleQueue {
}
