/*
 * Wraps a Kotlin Function1 as an androidx.lifecycle Observer, so onChanged passes each value
 * straight to the function. equals and hashCode go only by the wrapped function, which makes two
 * adapters around one function compare equal and hash alike.
 */
package app.injection;

import kotlin.jvm.functions.Function1;


import app.text.Checks;
import androidx.lifecycle.Observer;

public final class ObserverFunctionAdapter
    implements Observer, kotlin.jvm.internal.FunctionAdapter
{

    @Override
    public final boolean equals(Object obj)
    {
        boolean flag;
        // The other object must be both an Observer and an kotlin.jvm.internal.FunctionAdapter. Anything else, including null,
        // is unequal.
        if ((obj instanceof Observer) && (obj instanceof kotlin.jvm.internal.FunctionAdapter))
        {
            // The other side's function comes from getFunctionDelegate(), so any Observer that is
            // also a FunctionAdapter around an equal function counts as equal, whatever its class.
            flag = Checks.areEqual(function, ((kotlin.jvm.internal.FunctionAdapter)obj).getFunctionDelegate());
        } else
        {
            flag = false;
        }
        return flag;
    }

    @Override
    public final kotlin.Function getFunctionDelegate()
    {
        return function;
    }

    @Override
    public final int hashCode()
    {
        // Agrees with equals because both depend only on function; a null function throws
        // NullPointerException here.
        return function.hashCode();
    }

    @Override
    public final void onChanged(Object obj)
    {
        function.invoke(obj);
    }

    public final Function1 function;

    public ObserverFunctionAdapter(Function1 function1)
    {
        super();
        function = function1;
    }
}
