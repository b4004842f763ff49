/*
 * Returns the stored value whether called as a Callable or as a ValueMapper; apply ignores its
 * input, so every mapped element becomes that value.
 */
package app.functions;

import java.util.concurrent.Callable;

import app.callbacks.ValueMapper;

public final class ConstantSupplier implements Callable, ValueMapper {
    public final Object value;

    public ConstantSupplier(Object value) {
        this.value = value;
    }

    @Override
    public Object apply(Object input) {
        return this.value;
    }

    @Override
    public Object call() {
        return this.value;
    }
}
