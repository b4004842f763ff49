package app.audiopath;

import app.text.Checks;

import androidx.lifecycle.Observer;

import functions.UnaryFunction;

import adapters.FunctionDelegateHolder;

import lambdas.CallableFunction;

public final class ObserverFunctionWrapper implements Observer, FunctionDelegateHolder {
    public final UnaryFunction function;
    public final int kind;

    public ObserverFunctionWrapper(int kind, UnaryFunction function) {
        this.kind = kind;
        // Both branches do the same thing; kind is kept only as a tag.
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
    public final void onChanged(Object obj) {
        UnaryFunction function = this.function;
        int kind = this.kind;
        switch (kind) {
            case 0:
                function.invoke(obj);
                break;
            default:
                function.invoke(obj);
                break;
        }
    }

    /**
     * Equal to any Observer that is also a FunctionDelegateHolder wrapping an equal function, even
     * when its kind differs.
     */
    public final boolean equals(Object obj) {
        int kind = this.kind;
        boolean result = false;
        UnaryFunction function = this.function;
        switch (kind) {
            case 0: {
                if (obj instanceof Observer && (obj instanceof FunctionDelegateHolder)) {
                    result = Checks.areEqual(function, ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                break;
            }
            default: {
                if (obj instanceof Observer && (obj instanceof FunctionDelegateHolder)) {
                    result = Checks.areEqual(function, ((FunctionDelegateHolder) obj).getFunctionDelegate());
                }
                break;
            }
        }
        return result;
    }

    @Override // adapters.FunctionDelegateHolder
    public final CallableFunction getFunctionDelegate() {
        return this.function;
    }

    /**
     * Depends only on the function, which keeps it consistent with equals.
     */
    @Override
    public final int hashCode() {
        UnaryFunction function = this.function;
        int kind = this.kind;
        switch (kind) {
            case 0:
                return function.hashCode();
            default:
                return function.hashCode();
        }
    }
}
