/*
 * One task class serves several owners: kind decides how target and arg are cast in process(), so
 * a kind paired with the wrong target type fails with ClassCastException when the task runs. Voice
 * kinds append to the DataPlane's voicePool only while it is in state 1 or 3. Socket kinds first
 * check that the reporting socket is still the owner's current one and drop stale events. List
 * kinds hand data to the ListCache's listeners or its current state. Every other kind completes
 * the TransactionProcessor's current transaction, resets its retry and backoff, and starts the
 * next one.
 */
package app.sod;

import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.platform.ByteBuf;
import com.milalia.eptt.core.platform.ByteChunk;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.PlatformMarkerJ;
import com.milalia.eptt.core.platform.PlatformMarkerK;
import com.milalia.eptt.jcommon.DualUdpSocket;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.milalia.eptt.jcommon.UdpChannel;

import app.listcache.ListCache;
import app.listcache.ListCacheListener;
import app.signaling.SignalingConnection;
import app.transaction.Transaction;
import app.transaction.TransactionProcessor;

import net.ConnectionState;

import app.queue.Task;

import util.CallUtils;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Vector;

// kind 0: recorded voice blob, arg = ByteBuf
// kind 1: recorded voice samples, arg = short[]
// kind 2: UDP socket connected, arg = socket
// kind 3: TCP socket connected, arg = socket
// kind 4: list updated, arg = List
// kind 5: list data, arg = byte[]
// any other kind: transaction response, arg = byte[]
public final class DispatchEventTask extends Task {

    public final int kind;

    public final Object target;

    public final Object arg;

    public DispatchEventTask(Object obj,
                             int event,
                             Object arg) {
        this.kind = event;
        target = obj;
        this.arg = arg;
    }

    @Override
    public void process() {
        // Only case 3 sets this, to the connection id used in its log lines.
        int limit = 0;
        final Object localArg = arg;
        // Stays null unless a connected UDP channel reports a peer address; the connect log then
        // prints "(unknown)".
        ByteChunk ip = null;

        switch (kind) {
            case 0:
                DataPlane playerImpl = (DataPlane) target;
                int s = playerImpl.state;
                // States 1 and 3 are the ones FlowTask's recordComplete moves on to 2 and 4, so
                // voice that arrives after recording has ended is logged and dropped.
                if (s == 3 || s == 1) {
                    // Appends under the voicePool monitor, the same lock that case 1 takes.
                    synchronized (playerImpl.voicePool) {
                        playerImpl.voicePool.addElement((ByteBuf) localArg);
                    }
                } else {
                    DebugLog.debug4(2, "DP[", playerImpl.channelId, "]: Wrong state(",
                            CallUtils.stateName(((DataPlane) target).state), ") in recordedVoiceBlob");
                }
                break;

            case 1:
                playerImpl = (DataPlane) target;
                s = playerImpl.state;
                if (s == 3 || s == 1) {
                    // Samples are converted into a ByteBuf first; a null result adds nothing and
                    // logs nothing.
                    final ByteBuf blob = playerImpl.jitterBuffer.fromShorts((short[]) localArg);
                    if (blob != null) {
                        DataPlane dataplane = (DataPlane) target;
                        synchronized (dataplane.voicePool) {
                            dataplane.voicePool.addElement(blob);
                        }
                    }
                } else {
                    DebugLog.debug4(2, "DP[", playerImpl.channelId, "]: Wrong state(",
                            CallUtils.stateName(((DataPlane) target).state), ") in recordedVoiceData");
                }
                break;

            case 2:
                // UDP connected
                PlatformMarkerK su = (PlatformMarkerK) localArg;
                playerImpl = (DataPlane) target;
                // Identity check against the current transport: an event from a socket that has
                // since been replaced is discarded.
                if (su != playerImpl.transport) {
                    DebugLog.debug2(8, "DP[", playerImpl.channelId, "]: UDP Socket mismatch. Drop status event.");
                } else if (playerImpl.started) {
                    DualUdpSocket dualSocket = (DualUdpSocket) su;
                    // Peer address of the first connected channel, primary before secondary
                    lookup: {
                        // Both channels are read while holding the dual socket's lock, so socketA
                        // and socketB are seen together.
                        synchronized (dualSocket.lock) {
                            UdpChannel primary = dualSocket.socketA;
                            if (primary != null && primary.isConnected()) {
                                UdpChannel channel = dualSocket.socketA;
                                ByteChunk address;
                                InetAddress remoteAddress;
                                if (channel.isConnected() && (remoteAddress = channel.socket.getRemoteAddress()) != null) {
                                    address = new ByteChunk();
                                    // The ByteChunk length field is used as a family flag, 1 for
                                    // IPv6 and 0 otherwise, and bytes holds the raw 4- or 16-byte
                                    // address.
                                    address.length = remoteAddress instanceof Inet6Address ? 1 : 0;
                                    address.bytes = remoteAddress.getAddress();
                                } else {
                                    address = null;
                                }
                                if (address != null) {
                                    ip = address;
                                    // The first channel to yield an address wins, so the secondary
                                    // is only consulted when the primary gives none.
                                    break lookup;
                                }
                            }
                            UdpChannel secondary = dualSocket.socketB;
                            if (secondary != null && secondary.isConnected()) {
                                UdpChannel channel = dualSocket.socketB;
                                ByteChunk address;
                                InetAddress remoteAddress;
                                if (channel.isConnected() && (remoteAddress = channel.socket.getRemoteAddress()) != null) {
                                    address = new ByteChunk();
                                    address.length = remoteAddress instanceof Inet6Address ? 1 : 0;
                                    address.bytes = remoteAddress.getAddress();
                                } else {
                                    address = null;
                                }
                                if (address != null) {
                                    ip = address;
                                }
                            }
                        }
                    }

                    // The event log uses seqLimit as the DP id, the peer port from peerInfo, and
                    // the dual socket's local port.
                    DebugLog.event("DP_CONNECTED DP_ID=%d IP=%s PORT=%d LOCAL_PORT=%d", new Object[]{playerImpl.seqLimit,
                            (ip != null ? ((NetworkPlatform) playerImpl.platformHandler).addressToString(ip) : "(unknown)"),
                            playerImpl.peerInfo.port,
                            ((DualUdpSocket) (PlatformMarkerK) localArg).getLocalPort()
                    });

                    // connected is set before the listener is notified, so the listener already
                    // sees the connected state.
                    playerImpl.connected = true;
                    playerImpl.listener.floorRelease(0);
                }
                break;

            case 3:
                // TCP connected
                PlatformMarkerJ tc = (PlatformMarkerJ) localArg;
                final SignalingConnection connection = (SignalingConnection) target;
                limit = connection.connectionId;
                // A socket that is no longer the connection's tcpSocket is stale, and its connect
                // event is dropped.
                if (connection.tcpSocket != tc) {
                    DebugLog.debug2(8, "SC[", limit, "]: TCP Socket mismatch. Drop status event.");
                } else {
                    DebugLog.debug2(8, "SC[", limit, "-"
                            + connection.describeAddress() + "]: TCP Socket Connected");
                    // The state is stored before notifying, and the listener receives the stored
                    // value.
                    connection.state = ConnectionState.CONNECTED;
                    connection.listener.onConnectionStateChanged(connection.state);
                }
                break;

            case 4:
                final ListCache listCache = (ListCache) target;

                // Every registered listener receives the same List instance.
                for (ListCacheListener l : listCache.listeners) {
                    l.onListUpdated((List) localArg);
                }
                break;

            case 5:
                ListCache listCache2 = (ListCache) target;
                byte[] err = (byte[]) localArg;
                // The bytes are passed to whatever state object the ListCache currently holds.
                listCache2.state.onLoadData(err);
                break;

            default:
                TransactionProcessor transactionProcessor = (TransactionProcessor) target;
                // The response is applied to the transaction currently in flight; without one it
                // is only logged.
                final Transaction transaction = transactionProcessor.current;
                if (transaction != null) {
                    transaction.handleResponse((byte[]) localArg);
                } else {
                    DebugLog.debug0(2, "TP: current transaction null in DataEvent");
                }
                // The reset runs even when no transaction was current: retries go to 0, the
                // backoff delay goes back to 1000, and the pending backoff task is cancelled.
                transactionProcessor.retryCount = 0;
                DebugLog.debug1(8, "TP", ": cancelBackoffTimer");
                transactionProcessor.backoffDelay = 1000;
                transactionProcessor.scheduler.cancel(transactionProcessor.backoffTask);
                // current is cleared before processNext is called.
                transactionProcessor.current = null;
                transactionProcessor.processNext();
                break;

        }
    }
}
