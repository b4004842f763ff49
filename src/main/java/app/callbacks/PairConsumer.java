/*
 * A callback that receives two untyped values and returns nothing.
 */
package app.callbacks;

public interface PairConsumer {
    void accept(Object a, Object b);
}
