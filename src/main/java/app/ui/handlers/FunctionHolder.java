package app.ui.handlers;

import kotlin.jvm.functions.Function1;

/**
 * Holds a single function reference and adds no behavior of its own.
 */
public final class FunctionHolder {
    public final Function1 function;

    public FunctionHolder(Function1 function) {
        this.function = function;
    }
}
