/*
 * Binder stub under the common status-callback descriptor that only stores the ResultCallback it
 * is given.
 */
package app.location;

import app.connection.BinderStub;
import functional.ResultCallback;

public final class StatusCallbackStub extends BinderStub {

    public final ResultCallback callback;

    public StatusCallbackStub(ResultCallback callback) {
        super("com.google.android.gms.common.api.internal.IStatusCallback", 0);

        this.callback = callback;
    }
}
