/*
 * Applies a finished DNS lookup to the registration processor. Results are matched to the primary
 * or secondary signaling connection by socket identity, and dropped if the host no longer equals
 * that connection's server name. A failed lookup changes the registration state. A secondary
 * result that repeats a primary address is not used; it swaps the server names and degrades the
 * registration instead.
 */
package app.callmanager;

import radio.status.RegistrationState;
import registration.RegistrationProcessor;
import app.signaling.SignalingConnection;
import app.queue.Task;
import com.milalia.eptt.core.common.Helpers;
import com.milalia.eptt.core.platform.ByteChunk;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.PlatformMarkerJ;

/**
 * DNS resolve task
 */
public final class DnsResolveTask extends Task {
    public final CoreManager callManager;
    public final PlatformMarkerJ socket;
    public final String host;
    public final ByteChunk[] addresses;

    public DnsResolveTask(CoreManager callManager, PlatformMarkerJ socket, String host, ByteChunk[] addresses) {
        this.callManager = callManager;
        this.socket = socket;
        this.host = host;
        this.addresses = addresses;
    }

    @Override
    public final void process() {
        RegistrationProcessor registrationProcessor = callManager.idleProcessor;
        // A null or empty result goes to DISCONNECTED if the primary is ready, else to
        // UNREGISTERED with failure 11.
        if (addresses == null || addresses.length == 0) {
            DebugLog.debug0(2, "RP: DNS_RESOLVE.addressForHost failed");
            if (registrationProcessor.primarySocket.isReady(false)) {
                registrationProcessor.changeState(RegistrationState.DISCONNECTED);
            } else {
                registrationProcessor.changeState(RegistrationState.UNREGISTERED);
                registrationProcessor.stateHandler.reportFailure(11, "address was null");
            }
        } else if (registrationProcessor.primarySocket.tcpSocket == socket) {
            // Results for a host that is no longer the primary server name are dropped.
            if (!host.equals(registrationProcessor.primaryServerName)) {
                DebugLog.debug3(32, "RP: ignoring ", host, " != ", registrationProcessor.primaryServerName);
                return;
            }
            registrationProcessor.primarySocket.onAddressesResolved(host, addresses);
        } else if (registrationProcessor.secondarySocket.tcpSocket == socket) {
            if (!host.equals(registrationProcessor.secondaryServerName)) {
                DebugLog.debug3(32, "RP: ignoring ", host, " != ", registrationProcessor.secondaryServerName);
                return;
            }
            SignalingConnection idleSocket = registrationProcessor.primarySocket;
            // Any secondary address equal to the primary one at the same position counts as a match
            for (int i = 0; i < addresses.length; ++i) {
                ByteChunk[] primaryAddresses = idleSocket.addresses;
                // A comparison happens only where the primary has an address at the same index
                // with the same length value; that value selects 4 bytes when it is 0 and 16
                // otherwise.
                if (primaryAddresses.length > i && addresses[i].length == primaryAddresses[i].length) {
                    int len = addresses[i].length == 0 ? 4 : 16;
                    int j = 0;

                    while (j < len && addresses[i].bytes[j] == idleSocket.addresses[i].bytes[j]) {
                        ++j;
                    }

                    // A full match swaps the names, enters DEGRADED and re-registers, and the
                    // secondary never receives these addresses.
                    if (j >= len) {
                        String str = Helpers.toHexString(addresses[0].bytes);
                        DebugLog.debug0(2, "RP: Primary and secondary IP match: " + str + ", Swap names just in case and go to degraded state. Also double check with primary.");
                        String tmpServerName = registrationProcessor.primaryServerName;
                        registrationProcessor.primaryServerName = registrationProcessor.secondaryServerName;
                        registrationProcessor.secondaryServerName = tmpServerName;

                        registrationProcessor.changeState(RegistrationState.DEGRADED);
                        registrationProcessor.forceReRegister();
                        return;
                    }
                }
            }

            // With no match, the addresses go to the secondary connection.
            registrationProcessor.secondarySocket.onAddressesResolved(host, addresses);
        } else {
            // A socket that is neither connection's current tcpSocket gets nothing.
            DebugLog.debug2(32, "RP: drop address for host ", host, " to bad socket");
        }
    }
}
