/*
 * Each call returns a new, empty ArrayList presized to the capacity fixed at construction.
 */
package app.functions;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ArrayListSupplier implements Callable {
    public final int initialCapacity;

    public ArrayListSupplier(int capacity) {
        this.initialCapacity = capacity;
    }

    @Override
    public Object call() {
        return new ArrayList(this.initialCapacity);
    }
}
