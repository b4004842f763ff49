/*
 * Client interface that adds connecting and registering a callback listener.
 */
package auth.scope;

import api.RemoteClient;

import callback.ClientCallback;

public interface ConnectionCallbacks extends RemoteClient {
    void connect();

    void setListener(ClientCallback listener);
}
