/*
 * Queued task that carries a kind code and up to three payload objects, and when processed
 * performs one of four deferred operations chosen by that code: a floor request for a call
 * instance, sending a packet on a data plane, handling a received signaling packet, or uploading
 * log data. The one-argument constructor always selects the floor request; the four-argument one
 * lets the caller pick the kind and payloads. process() casts first, second and data by kind, so
 * the caller must pass objects of the matching types or a ClassCastException follows. Kinds 1 and
 * 2 compare the socket captured at creation with the owner's current one, so events queued for a
 * replaced socket are dropped.
 */
package app.call2;

import app.callmanager.SupportManager;

import app.callmanager.CoreManager;
import app.sod.DataPlane;
import app.signaling.SignalingConnection;
import app.signaling.SignalingHandler;
import net.ConnectionState;
import app.messagedb.TimerScheduler;
import app.transaction.PostTransaction;
import app.transaction.Transaction;
import app.transaction.TransactionProcessor;
import app.queue.Task;
import app.wrapper.ConnectionWrapper;
import registration.ConnectionEventHandler;
import registration.RegistrationProcessor;
import app.strings.StringConcat;

import com.milalia.eptt.android.service.ActionRunnable;
import com.milalia.eptt.android.service.CallNotifier;
import com.milalia.eptt.android.service.ServiceEventHandler;
import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.socket.TcpSocket;
import com.milalia.eptt.jcommon.socket.UdpSocket;
import com.milalia.eptt.jcommon.DualUdpSocket;
import com.milalia.eptt.jcommon.TcpConnectionPair;

import java.util.Hashtable;

public final class DeferredAction extends Task {
    /**
     * Selects the branch in process(): 0 floor request, 1 data-plane send, 2 signaling receive,
     * any other value log upload.
     */
    public final int kind;
    /**
     * Owner of the operation: CallInstance, DataPlane, SignalingConnection or CoreManager,
     * depending on kind.
     */
    public final Object first;
    /**
     * Kind-specific argument: the floor request string, the socket the event was raised on, or the
     * upload url, which may be null.
     */
    public final Object second;
    public final Object data;

    /**
     * Floor request with no string or array argument; both reach floorRequest as null.
     */
    public DeferredAction(CallInstance ctx) {
        this.kind = 0;
        this.first = ctx;
        this.second = null;
        this.data = null;
    }

    public DeferredAction(Object first, Object second, Object data, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.data = data;
    }

    @Override // app.task.Task
    public final void process() {
        int kind = this.kind;
        Object data = this.data;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            case 0:
                CallInstance floorRequestContext = (CallInstance) first;
                CallSession callSession = floorRequestContext.callData;
                int instanceId = floorRequestContext.instanceId;
                // Without a call session there is nothing to request the floor in, so the
                // signaller gets an event in place of the UI.
                if (callSession == null) {
                    floorRequestContext.signaller.deliverEvent(instanceId, 36, "FloorRequest");
                } else {
                    CallHistEntry historyEntry = callSession.histEntry;
                    // Any floor request, even one that is then denied, marks the history entry as
                    // not missed.
                    if (historyEntry != null) {
                        historyEntry.missed = false;
                    }
                    // Listen-only calls are refused before the call state is consulted; the UI is
                    // told only when one is attached.
                    if (callSession.listenOnly) {
                        DebugLog.debug2(8, "CI[", instanceId, "]: cannot request floor in listenOnly call");
                        if (floorRequestContext.callUi != null) {
                            DebugLog.event("FLOOR_DENY REASON=LISTEN_ONLY");
                            floorRequestContext.callUi.floorDenied();
                        }
                    } else if (!floorRequestContext.callProcessor.currentState.floorRequest((String) second, (int[]) data) && floorRequestContext.callUi != null) {
                        DebugLog.event("FLOOR_DENY REASON=STATE");
                        floorRequestContext.callUi.floorDenied();
                    }
                }
                break;
            case 1:
                DataPlane dataPlane = (DataPlane) first;
                DualUdpSocket eventSocket = (DualUdpSocket) second;
                DualUdpSocket dualUdpSocket = dataPlane.transport;
                int channelId = dataPlane.channelId;
                // Identity comparison: a packet event created for an earlier socket is dropped
                // once the data plane holds a different transport.
                if (eventSocket != dualUdpSocket) {
                    DebugLog.debug2(8, "DP[", channelId, "]: UDP Socket mismatch. Drop packet event.");
                } else if (!dataPlane.started) {
                    DebugLog.debug2(2, "DP[", channelId, "]: not running in packet event");
                } else {
                    // Only reached when the socket matches and the data plane has been started.
                    dataPlane.sendPacket((Packet) data);
                }
                break;
            case 2:
                SignalingConnection signalingConnection = (SignalingConnection) first;
                TcpConnectionPair tcpConnectionPair = signalingConnection.tcpSocket;
                TcpConnectionPair eventTcpSocket = (TcpConnectionPair) second;
                int connectionId = signalingConnection.connectionId;
                // Same identity check as the data plane, against the connection's current TCP
                // pair.
                if (tcpConnectionPair != eventTcpSocket) {
                    DebugLog.debug2(8, "SC[", connectionId, "]: TCP Socket mismatch. Drop packet event.");
                } else {
                    long pendingSince = signalingConnection.pendingSince;
                    TimerScheduler timerScheduler = signalingConnection.clock;
                    // A positive pendingSince is a start time still awaiting its first packet;
                    // e.g. set 1500 before this packet arrives, elapsed is 1500. It is cleared
                    // below, so the wait is measured once.
                    if (pendingSince > 0) {
                        ConnectionEventHandler connectionEventHandler = signalingConnection.listener;
                        timerScheduler.getClass();
                        long elapsed = System.currentTimeMillis() - signalingConnection.pendingSince;
                        SignalingConnection signalingConnection2 = connectionEventHandler.connection;
                        RegistrationProcessor registrationProcessor = connectionEventHandler.owner;
                        // The wait is passed on only for the registration processor's primary
                        // socket while its lower layer is pending, only when positive, and only if
                        // the relay has not been released.
                        if (signalingConnection2 == registrationProcessor.primarySocket && registrationProcessor.lowerLayerPending) {
                            if (elapsed > 0) {
                                ServiceEventHandler callbackRelay = registrationProcessor.stateHandler.manager.serviceBridge;
                                if (!callbackRelay.released) {
                                    callbackRelay.handler.post(new ActionRunnable(1, elapsed, callbackRelay));
                                }
                            }
                        }
                        signalingConnection.pendingSince = 0L;
                    }
                    ConnectionState connectionState = signalingConnection.state;
                    ConnectionState connectedState = ConnectionState.CONNECTED;
                    // Packets are accepted when CONNECTED, or when the connection is registered
                    // and still in DNS_LOOKUP or CONNECTING; every other state drops them.
                    if (connectionState != connectedState && (!signalingConnection.registered || (connectionState != ConnectionState.DNS_LOOKUP && connectionState != ConnectionState.CONNECTING))) {
                        DebugLog.debug3(2, "SC[", connectionId, "-" + signalingConnection.describeAddress() + "]: Drop packet in state=", signalingConnection.state);
                    } else {
                        Packet packet = (Packet) data;
                        byte[] payload = packet.data;
                        // Byte 0 is the message id, read signed; byte 1 is the sequence, read
                        // unsigned, so a byte of -1 gives 255. The payload must hold at least two
                        // bytes.
                        byte messageId = payload[0];
                        int sequence = payload[1] & 255;
                        String messageName;
                        // Ids 1 to 63 are named from the table; 0, 64 to 127 and negative bytes
                        // are logged as UNKNOWN.
                        if (messageId > 0 && messageId < 64) {
                            if (messageId > 0) {
                                String[] messageNames = SignalingHandler.messageNames;
                                if (messageId < 64) {
                                    messageName = messageNames[messageId];
                                } else {
                                    messageName = StringConcat.concat("MID-", messageId);
                                }
                            } else {
                                messageName = StringConcat.concat("MID-", messageId);
                            }
                        } else {
                            messageName = "UNKNOWN";
                        }
                        DebugLog.debug9(4, "SC[", connectionId, "-" + signalingConnection.describeAddress() + "]: RX SIG ", messageName, "(",
                                (int) messageId, ") seq=", sequence, ": ", packet.pktNum);
                        timerScheduler.getClass();
                        // Stamped with the current time on each accepted packet, before dispatch.
                        signalingConnection.lastTxTime = System.currentTimeMillis();
                        ConnectionEventHandler connectionEventHandler2 = signalingConnection.listener;
                        // The packet is dispatched with the connection the listener holds, not
                        // with this task's own reference.
                        connectionEventHandler2.owner.packetBuilder.handleMessage(packet, connectionEventHandler2.connection);
                    }
                }
                break;
            default:
                // Every kind other than 0, 1 and 2 lands here and uploads log data.
                CoreManager coreManager = (CoreManager) first;
                String url = (String) second;
                // A null url keeps whatever the support manager already holds.
                if (url != null) {
                    coreManager.urlManager.url = url;
                    DebugLog.debug1(32, "SM: set url to ", url);
                }
                SupportManager uploadManager = coreManager.urlManager;
                byte[] logData = (byte[]) data;
                uploadManager.getClass();
                Hashtable hashtable = new Hashtable(1);
                hashtable.put("sendEmail", "true");
                // Fallback used only when no url has ever been set.
                if (uploadManager.url == null) {
                    uploadManager.url = "https://provisioning.example/provision/handset.php";
                }
                // indexOf > 0 means handset.php must appear after the first character; e.g. a url
                // ending in /provision/handset.php becomes one ending in
                // /provision/debugUpload.php, while a url without that name is posted to
                // unchanged.
                int indexOf = uploadManager.url.indexOf("handset.php");
                if (indexOf > 0) {
                    uploadManager.url = uploadManager.url.substring(0, indexOf) + "debugUpload.php";
                }
                // The log bytes are the POST body, with the single form field sendEmail=true, and
                // the support manager is passed wrapped with code 2.
                Transaction transaction = new PostTransaction(uploadManager.url, hashtable, logData, new ConnectionWrapper(2, uploadManager));
                transaction.type = 20480;
                transaction.signed = true;
                transaction.timeout = 300000;
                transaction.retryOnFailure = false;
                uploadManager.requestManager.enqueue(transaction);
                break;
        }
    }
}
