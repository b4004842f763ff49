/*
 * A context key derived from a base key, carrying a safeCast function.
 */
package app.coroutine.context;

import app.text.Checks;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

public abstract class AbstractContextKey implements ContextKey {
    
    public final Function1 safeCast;
    public final ContextKey topmostKey;
    
    public AbstractContextKey(@NotNull ContextKey baseKey, @NotNull Function1 safeCast) {
        Checks.requireNonNull("baseKey", baseKey);
        Checks.requireNonNull("safeCast", safeCast);
        this.safeCast = safeCast;
        // Chains collapse to the root key: if key A has base K and key B has base A, then
        // B.topmostKey is K, not A.
        this.topmostKey = (baseKey instanceof AbstractContextKey ? ((AbstractContextKey) baseKey).topmostKey : baseKey);
    }
}
