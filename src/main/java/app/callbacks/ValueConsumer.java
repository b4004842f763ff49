package app.callbacks;

/**
 * Receives one untyped value and returns nothing.
 */
public interface ValueConsumer {
    void accept(Object o);
}
