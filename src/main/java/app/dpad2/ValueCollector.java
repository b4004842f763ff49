/*
 * Forwards each emitted value to one handler without suspending, casting it to Boolean for kind 0
 * and to PermissionResultState for any other kind.
 */
package app.dpad2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import app.network.PermissionResultState;

public final class ValueCollector implements FlowCollector<Object> {
    // 0 forwards Boolean values, anything else permission results
    public final int kind;
    public final Function1 handler;

    /**
     * A value of the wrong type makes emit throw ClassCastException, while null passes the cast
     * and reaches the handler.
     */
    public ValueCollector(int kind, Function1 handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Function1 handler = this.handler;
        switch (kind) {
            case 0:
                Boolean flag = (Boolean) value;
                handler.invoke(flag);
                return unit;
            default:
                handler.invoke((PermissionResultState) value);
                return unit;
        }
    }
}
