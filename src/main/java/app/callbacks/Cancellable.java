/*
 * A callback for stopping ongoing work, taking no arguments and returning nothing.
 */
package app.callbacks;

public interface Cancellable {
    void cancel();
}
