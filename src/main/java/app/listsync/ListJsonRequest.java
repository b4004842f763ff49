/*
 * A web-service transaction for the list client, built on the client's current endpoint and retry
 * registry.
 */
package app.listsync;

import app.transaction.WebServiceTransaction;
import org.jetbrains.annotations.NotNull;

public final class ListJsonRequest extends WebServiceTransaction {
    
    public final ListClient client;
    
    public ListJsonRequest(@NotNull ListClient client, @NotNull String method) {
        // endpoint is read once here, so it must be set on the client before the request is built.
        super(client.endpoint, method, client.retryTask);
        this.client = client;
    }
    
    @Override
    public boolean isV3() {
        // For example, a status of 5 gives true and 4 gives false.
        return this.client.status >= 5;
    }
}
