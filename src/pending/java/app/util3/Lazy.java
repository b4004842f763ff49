/*
 * Interface for a value supplied on request through getValue, taking no argument.
 */
package app.util3;

public interface Lazy {
    Object getValue();
}
