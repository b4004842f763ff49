/*
 * An RxJava Function from Object to Object whose apply() throws no checked exception.
 */
package app.callbacks;

public interface ValueMapper extends io.reactivex.functions.Function<Object, Object> {
    Object apply(Object o);
}
