/*
 * Base for a coroutine context element that also acts as a context holding only itself. It keeps
 * one fixed key. fold applies the operation once, to the initial value and this element, while
 * lookup, key removal and combining are delegated to InjectionHelper.
 */
package app.coroutine.context;

import app.text.Checks;

import kotlin.jvm.functions.Function2;
import util.InjectionHelper;
import org.jetbrains.annotations.NotNull;

public abstract class AbstractContextElement implements ContextElement {
    
    private final ContextKey key;
    
    public AbstractContextElement(@NotNull ContextKey key) {
        this.key = key;
    }
    
    @Override
    public <R> R fold(R initial, @NotNull Function2 operation) {
        // Fails fast on a null operation before it is invoked, so the single call below never runs
        // with a null operation.
        Checks.requireNonNull("operation", operation);
        return (R) operation.invoke(initial, this);
    }
    
    @Override
    @NotNull
    public ContextElement get(@NotNull ContextKey key) {
        return InjectionHelper.getElement(this, key);
    }
    
    @Override
    @NotNull
    public ContextKey getKey() {
        return this.key;
    }
    
    @Override
    @NotNull
    public CoroutineContext minusKey(@NotNull ContextKey key) {
        return InjectionHelper.minusElementKey(this, key);
    }
    
    @Override
    @NotNull
    public CoroutineContext plus(@NotNull CoroutineContext context) {
        return InjectionHelper.plusContext(this, context);
    }
}
