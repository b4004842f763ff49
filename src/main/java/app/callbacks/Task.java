/*
 * An RxJava Action whose run() drops the checked Exception, so callers need no try block.
 */
package app.callbacks;

public interface Task extends io.reactivex.functions.Action {
    void run();
}
