/*
 * Adapts a Kotlin Function1 into a lifecycle Observer: each onChanged passes the value straight to
 * the wrapped function. Because it is also a FunctionAdapter exposing that function as its
 * delegate, equals and hashCode both come from the function. Two wrappers around equal functions
 * therefore compare equal and hash alike, whatever their kind.
 */
package app.audiopath;

import app.text.Checks;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;

import kotlin.Function;

public final class ObserverFunctionWrapper implements Observer, FunctionAdapter {
    public final Function1 function;
    public final int kind;

    public ObserverFunctionWrapper(int kind, Function1 function) {
        this.kind = kind;
        switch (kind) {
            case 0:
                this.function = function;
                break;
            default:
                this.function = function;
                break;
        }
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        Function1 function = this.function;
        int kind = this.kind;
        switch (kind) {
            case 0:
                // The value is passed without a null check, so a null update reaches the function
                // as null.
                function.invoke(value);
                break;
            default:
                function.invoke(value);
                break;
        }
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter wrapping an equal function, even
     * when its kind differs.
     */
    public final boolean equals(Object obj) {
        int kind = this.kind;
        boolean result = false;
        Function1 function = this.function;
        switch (kind) {
            case 0: {
                // obj must be both an Observer and a FunctionAdapter; null, or an Observer that is
                // not a FunctionAdapter, gives false.
                if (obj instanceof Observer && (obj instanceof FunctionAdapter)) {
                    result = Checks.areEqual(function, ((FunctionAdapter) obj).getFunctionDelegate());
                }
                break;
            }
            default: {
                if (obj instanceof Observer && (obj instanceof FunctionAdapter)) {
                    result = Checks.areEqual(function, ((FunctionAdapter) obj).getFunctionDelegate());
                }
                break;
            }
        }
        return result;
    }

    @Override // kotlin.jvm.internal.FunctionAdapter
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        // The hash is the function's own hash, which keeps it consistent with equals on the
        // delegate; a null function would throw NullPointerException here.
        Function1 function = this.function;
        int kind = this.kind;
        switch (kind) {
            case 0:
                return function.hashCode();
            default:
                return function.hashCode();
        }
    }
}
