package app.callbacks;

/**
 * Maps one untyped value to another, possibly of a different type.
 */
public interface ValueMapper {
    Object apply(Object o);
}
