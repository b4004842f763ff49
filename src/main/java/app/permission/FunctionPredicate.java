/*
 * Adapts a Kotlin one-argument function to java.util.function.Predicate: test invokes the function
 * and unboxes its result, so the function must return a non-null Boolean.
 */
package app.permission;

import app.text.Checks;

import kotlin.jvm.functions.Function1;

import java.util.function.Predicate;

public final class FunctionPredicate implements Predicate {
    public final Function1 function;

    public FunctionPredicate(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean test(Object value) {
        Function1 function = this.function;
        Checks.checkNotNullParameter("$tmp0", function);
        return ((Boolean) function.invoke(value));
    }
}
