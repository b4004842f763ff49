/*
 * Interface with a single no-argument method that returns an untyped Object.
 */
package app.glide;

public interface Supplier {
    Object get();
}
