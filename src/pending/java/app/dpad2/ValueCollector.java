package app.dpad2;

import app.network.PermissionResultState;

/**
 * Passes each emitted value to the handler, cast according to kind.
 */
public final class ValueCollector implements u6.d_2 {
    // 0 forwards Boolean values, anything else permission results
    public final int kind;
    public final h6.l_2 handler;

    public ValueCollector(int kind, h6.l_2 handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object emit(Object value, b6.c_2 continuation) {
        Z5.d_2 unit = Z5.d_2.a;
        int kind = this.kind;
        h6.l_2 handler = this.handler;
        switch (kind) {
            case 0:
                // A value of the wrong type for this kind fails here with a ClassCastException.
                Boolean flag = (Boolean) value;
                handler.invoke(flag);
                return unit;
            default:
                handler.invoke((PermissionResultState) value);
                return unit;
        }
    }
}
