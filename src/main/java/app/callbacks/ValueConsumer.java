/*
 * An RxJava Consumer over Object whose accept() declares no checked exception.
 */
package app.callbacks;

public interface ValueConsumer extends io.reactivex.functions.Consumer<Object> {
    void accept(Object o);
}
