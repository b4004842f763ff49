/*
 * Adapts a Kotlin one-argument function to an AndroidX Observer, so each onChanged value is passed
 * straight to the wrapped function. It also exposes that function through FunctionAdapter, and
 * equals and hashCode are based on the wrapped function rather than on the wrapper, so two
 * wrappers around equal functions compare equal. The kind number is stored and switched on in
 * every method, but it picks no different behaviour.
 */
package app.ui.handlers;

import app.text.Checks;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;


// Every kind forwards to the wrapped function in the same way.
public final class FunctionObserver implements Observer, FunctionAdapter {
    /**
     * Variant tag fixed at construction; 0, negative values and any value above 7 fall to the
     * default branches.
     */
    public final int kind;
    /**
     * Wrapped callback, which is also the identity used by equals, hashCode and
     * getFunctionDelegate.
     */
    public final Function1 function;

    public FunctionObserver(int kind, Function1 function) {
        this.kind = kind;
        // There is no case 0 here, so kind 0, like negatives and values above 7, takes the default
        // branch, which also assigns the function; the final field is set on every path.
        switch (kind) {
            case 1:
                this.function = function;
                return;
            case 2:
                this.function = function;
                return;
            case 3:
                this.function = function;
                return;
            case 4:
                this.function = function;
                return;
            case 5:
                this.function = function;
                return;
            case 6:
                this.function = function;
                return;
            case 7:
                this.function = function;
                return;
            default:
                this.function = function;
                return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // True only when obj is both an Observer and a FunctionAdapter and Checks.areEqual reports
        // its delegate equal to this function. The other object's kind is ignored, so
        // FunctionObserver(1, f) equals FunctionObserver(5, f). Any other object, including null,
        // gives false.
        Function1 function = this.function;
        int kind = this.kind;
        boolean fallback = false;
        switch (kind) {
            case 0:
                return obj instanceof Observer && obj instanceof FunctionAdapter ? Checks.areEqual(function, ((FunctionAdapter) obj).getFunctionDelegate())
                        : fallback;
            case 1:
                return obj instanceof Observer && obj instanceof FunctionAdapter ? Checks.areEqual(function, ((FunctionAdapter) obj).getFunctionDelegate())
                        : fallback;
            case 2:
                return obj instanceof Observer && obj instanceof FunctionAdapter ? Checks.areEqual(function, ((FunctionAdapter) obj).getFunctionDelegate())
                        : fallback;
            case 3:
                return obj instanceof Observer && obj instanceof FunctionAdapter ? Checks.areEqual(function, ((FunctionAdapter) obj).getFunctionDelegate())
                        : fallback;
            case 4:
                return obj instanceof Observer && obj instanceof FunctionAdapter ? Checks.areEqual(function, ((FunctionAdapter) obj).getFunctionDelegate())
                        : fallback;
            case 5:
                return obj instanceof Observer && obj instanceof FunctionAdapter ? Checks.areEqual(function, ((FunctionAdapter) obj).getFunctionDelegate())
                        : fallback;
            case 6:
                return obj instanceof Observer && obj instanceof FunctionAdapter ? Checks.areEqual(function, ((FunctionAdapter) obj).getFunctionDelegate())
                        : fallback;
            default:
                return obj instanceof Observer && obj instanceof FunctionAdapter ? Checks.areEqual(function, ((FunctionAdapter) obj).getFunctionDelegate())
                        : fallback;
        }
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        // Lets other FunctionAdapter instances compare against this wrapper in their equals.
        return function;
    }

    @Override
    public final int hashCode() {
        // Returns the wrapped function's hash, which agrees with equals because equals also looks
        // only at the function; a null function throws NullPointerException here.
        int kind = this.kind;
        Function1 function = this.function;
        switch (kind) {
            case 0:
                return function.hashCode();
            case 1:
                return function.hashCode();
            case 2:
                return function.hashCode();
            case 3:
                return function.hashCode();
            case 4:
                return function.hashCode();
            case 5:
                return function.hashCode();
            case 6:
                return function.hashCode();
            default:
                return function.hashCode();
        }
    }

    @Override
    public final void onChanged(Object value) {
        // Runs on the caller's thread. Whatever the function returns is discarded, and an
        // exception from it propagates to the caller.
        int kind = this.kind;
        Function1 function = this.function;
        switch (kind) {
            case 0:
                {
                    function.invoke(value);
                    return;
                }
            case 1:
                {
                    function.invoke(value);
                    return;
                }
            case 2:
                {
                    function.invoke(value);
                    return;
                }
            case 3:
                {
                    function.invoke(value);
                    return;
                }
            case 4:
                {
                    function.invoke(value);
                    return;
                }
            case 5:
                {
                    function.invoke(value);
                    return;
                }
            case 6:
                {
                    function.invoke(value);
                    return;
                }
            default:
                {
                    function.invoke(value);
                    return;
                }
        }
    }
}
