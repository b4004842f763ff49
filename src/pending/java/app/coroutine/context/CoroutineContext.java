/*
 * Declares the context operations: folding over elements, lookup by key, removing a key and
 * combining two contexts.
 */
package app.coroutine.context;

import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;

public interface CoroutineContext {
    
    <R> R fold(R initial, Function2 operation);
    
    ContextElement get(ContextKey key);
    
    @NotNull
    CoroutineContext minusKey(@NotNull ContextKey key);
    
    @NotNull
    CoroutineContext plus(@NotNull CoroutineContext context);
}
