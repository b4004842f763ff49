/*
 * An RxJava Predicate over Object whose test() is redeclared without a checked exception.
 */
package app.callbacks;

public interface ValuePredicate extends io.reactivex.functions.Predicate<Object> {
    boolean test(Object o);
}
