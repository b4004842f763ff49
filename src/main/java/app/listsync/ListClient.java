/*
 * Holds the shared pieces for list web requests: transport, JSON parser, key store settings and
 * request queue, plus a retry registry bound to this client. endpoint and session start null and
 * are set by the owner; ListJsonRequest reads endpoint and status from here.
 */
package app.listsync;

import app.listcache.DbErrorObserver;
import app.messagedb.EcDsaKeyStore;
import app.transaction.TransactionProcessor;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.milalia.eptt.jcommon.RealJsonParser;
import org.jetbrains.annotations.NotNull;
import app.talnedor.bridge.ListenerRegistry;

public final class ListClient {
    
    public DbErrorObserver session = null;
    public String endpoint = null;
    public final NetworkPlatform transport;
    public final RealJsonParser jsonParser;
    public final EcDsaKeyStore settings;
    public final TransactionProcessor requestQueue;
    public final ListenerRegistry retryTask = new ListenerRegistry(29, this);
    /**
     * Starts at 5, which ListJsonRequest.isV3 treats as true.
     */
    public int status = 5;
    
    public ListClient(@NotNull NetworkPlatform transport, @NotNull RealJsonParser jsonParser, @NotNull EcDsaKeyStore settings, @NotNull TransactionProcessor requestQueue) {
        this.transport = transport;
        this.jsonParser = jsonParser;
        this.settings = settings;
        this.requestQueue = requestQueue;
    }
}
