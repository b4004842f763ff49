package app.callbacks;

/**
 * Yields true or false for one untyped value.
 */
public interface ValuePredicate {
    boolean test(Object o);
}
