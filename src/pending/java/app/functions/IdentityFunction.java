/*
 * A ValueMapper that returns its input unchanged, null included; toString returns a fixed name.
 */
package app.functions;

import app.callbacks.ValueMapper;

public final class IdentityFunction implements ValueMapper {
    @Override
    public Object apply(Object value) {
        return value;
    }

    @Override
    public String toString() {
        return "IdentityFunction";
    }
}
