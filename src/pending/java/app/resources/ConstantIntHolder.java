/*
 * Holds one int and hands it out: resolveId returns it for any context and name, and accept writes
 * it into an IntTarget.
 */
package app.resources;

import android.content.Context;

import app.callbacks.ValueConsumer;
import target.IntTarget;

public final class ConstantIntHolder implements ResourceResolver, ValueConsumer {
    public final int value;

    /**
     * The second argument is not stored.
     */
    public ConstantIntHolder(int value, int ignored) {
        this.value = value;
    }

    public ConstantIntHolder(int value) {
        this.value = value;
    }

    @Override // app.resources.ResourceResolver
    public final int resolveId(Context context, String str) {
        return value;
    }

    @Override // app.resources.ResourceResolver
    public final int resolveIdWithFlag(Context context, String str, boolean flag) {
        // Returns 0 whatever the arguments, not the stored value.
        return 0;
    }

    /**
     * The argument must be an IntTarget; anything else throws ClassCastException.
     */
    @Override // app.callbacks.ValueConsumer
    public final void accept(Object obj) {
        ((IntTarget) obj).setValue(value);
    }
}
