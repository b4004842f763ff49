/*
 * Handles the presence callbacks raised by the signaling layer and answers them through the shared
 * PresenceManager. Each handler either completes the pending transactions that match a message id
 * and request id, or builds a response Packet and sends it on the given connection. A response
 * Packet holds the message id, request id, local uid and any optional fields. The group and
 * location paths bump the one-byte sequence counter, hand their results to the registrar or the
 * service bridge, and then call onTransactionsEmpty. All state lives in the session and its
 * registrar's CoreManager, and the class keeps none of its own.
 */
package registration;

import app.callmanager.CoreManager;
import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.android.service.MetricsTask;
import com.milalia.eptt.android.service.ServiceEventHandler;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.platform.DebugLog;
import app.signaling.ClientCallbacks;
import app.signaling.SignalingConnection;

import java.util.HashMap;

import radio.status.MessageType;

/**
 * The presence callbacks directly from the signaling subsystem.
 *
 * @see PresenceManager
 */
public final class PacketHandler implements ClientCallbacks {
    /**
     * Holds all the state the handlers use: the sequence counter, pending and packed SQMs,
     * transactions, location flags and the registrar.
     */
    public final PresenceManager session;

    public PacketHandler(PresenceManager session) {
        this.session = session;
    }

    @Override
    public void onSessionLost() {
        // Dropping every pending group request means that a later presence nack for any gid takes
        // the not-found branch in onGroupPresenceNack.
        session.registrar.manager.requestMap.clear();
    }

    public void refreshServiceStates(int requestId) {
        session.packedSqms.clear();
        // The typed Transaction constructor creates service-state transactions with msgId 49. If
        // none match with this type, the untyped 49 transactions for the request are completed
        // instead and no service state is reported.
        if (session.completeTransactions(49, MessageType.SERVICE_STATES, requestId, -1)) {
            session.registrar.manager.serviceBridge.reportServiceState();
        } else {
            session.completeTransactions(49, null, requestId, -1);
        }
        // SQMs queued while the transaction was outstanding are flushed now, while the packed ones
        // were discarded above.
        if (session.pendingSqms.size() > 0)
            session.sendSqmIes();
    }

    public void onGroupPresenceNack(int requestId, int gid, int groupListVersion) {
        // the sequence number wraps at one byte
        session.sequence = (session.sequence + 1) % 256;
        session.completeTransactions(59, null, requestId, gid);
        DebugLog.debug3(8, "CM: GroupMemberPresenceNack: gid=", gid, ", groupListVersion=", groupListVersion);
        CoreManager manager = session.registrar.manager;
        // The group list controller is asked for the list again, using the version that the nack
        // carried.
        manager.listController.requestList(1, 0, groupListVersion);
        HashMap map = manager.requestMap;
        // The failure is reported to the service bridge whether or not a request was recorded for
        // the gid; only the logging and the map removal differ.
        if (map.get(gid) == null) {
            DebugLog.debug1(8, "CM: groupPresenceFailureInd could not find request for gid=", gid);
            manager.serviceBridge.reportMemberPresenceFailure(gid);
        } else {
            map.remove(Integer.valueOf(gid));
            manager.serviceBridge.reportMemberPresenceFailure(gid);
        }
        session.onTransactionsEmpty();
    }

    public void sendGroupUpdate(int requestId, int listId, int webVersion, int listVersion, int[] listBitMask) {
        // This wraps at one byte like the nack path, so 255 becomes 0.
        session.sequence = (session.sequence + 1) % 256;
        session.completeTransactions(56, null, requestId, listId);

        // The registrar receives the list version in this argument position, while
        // sendGroupRequest passes the gid in the same position.
        session.registrar.onPresenceReceived(listVersion, webVersion, listBitMask);
        session.onTransactionsEmpty();
    }

    public void sendGroupRequest(int requestId, int gid, int webVersion, int[] listBitMask) {
        session.sequence = (session.sequence + 1) % 256;
        session.completeTransactions(59, null, requestId, gid);

        session.registrar.onPresenceReceived(gid, webVersion, listBitMask);
        session.onTransactionsEmpty();
    }

    public void sendLocationUpdate(SignalingConnection connection, int requestId) {
        LocationInfo locationInfo = null;
        // With a location source, the tracker's current location is used. Without one, a single
        // invalid location is sent while session.active is set, and clearing active means later
        // calls send no location.
        if (session.locationSource != null) {
            locationInfo = ((LocationTracker) session.locationSource).getCurrentLocation(false);
            // Presence updating is switched off once the presence timer is no longer scheduled;
            // TimerTask2's location timer sets presenceActive again.
            if (!session.scheduler.hasTimer(session.presenceTimer) && session.presenceActive) {
                session.presenceActive = false;
                session.registrar.setLocationUpdating(false);
            }
            if (locationInfo != null && locationInfo.valid == 0) {
                DebugLog.debug0(8, "IP: null location since it's not valid");
                locationInfo = null;
            }
        } else if (session.active) {
            DebugLog.debug0(8, "IP: Send invalid location");
            session.active = false;
            locationInfo = new LocationInfo();
            locationInfo.valid = 0;
            // The timestamp is in whole seconds, so 12,345 ms becomes 12.
            locationInfo.timestamp = (int) (System.currentTimeMillis() / 1000L);
        }

        // A null location is not an error: encoding is skipped, and the update carries only the
        // header and the timestamp.
        Packet packet = null;
        Packet update = new Packet();
        update.pack8(50);
        update.pack8(requestId);
        update.pack16(session.context.localUid);
        // a location that cannot be packed drops the whole update
        if (locationInfo == null || session.context.encodeLocation(update, locationInfo)) {
            // trailing timestamp
            update.pack8(5);
            update.pack8(32);
            update.pack32((int) (System.currentTimeMillis() / 1000L));
            packet = update;
        }
        // The packet stays null only when encodeLocation fails, and the manager is then told of an
        // idle network failure instead of anything being sent.
        if (packet == null) {
            session.registrar.manager.onIdleNetworkFailure(true);
        } else {
            // Pending SQM IEs are appended after the timestamp, just before the response is sent.
            session.packSqmIes(packet);
            session.transport.sendTransactionResponse(connection, packet, -1);
            session.onTransactionsEmpty();
        }
    }

    public void sendConfigUpdate(SignalingConnection connection, int requestId, String serverName) {
        Packet packet = new Packet();
        packet.pack8(43);
        packet.pack8(requestId);
        packet.pack16(session.context.localUid);
        // The acknowledgement goes out on the connection before the session state changes and the
        // modules are stopped.
        session.transport.sendTransactionResponse(connection, packet, -1);

        CoreManager manager = session.registrar.manager;
        manager.setSessionState(9);
        Configuration configuration = manager.configuration;
        String username;
        // The assignment inside the condition picks the configured username, and a missing
        // configuration or username is logged as (null).
        if (configuration == null || (username = configuration.username) == null) {
            username = "(null)";
        }
        DebugLog.debug0(32, "CM: Do config update, url=" + serverName + ", username=" + username);
        manager.stopModules();
        manager.messageChannel.sendConfigUpdate(serverName, manager.provisionInfo.deviceToken, true);
    }

    public void reportElapsedTime(int requestId) {
        // Elapsed time is measured from the session's last update time, before the transactions
        // are completed.
        long elapsed = System.currentTimeMillis() - session.lastUpdateTime;
        session.completeTransactions(44, null, requestId, -1);
        ServiceEventHandler serviceHandler = session.registrar.manager.serviceBridge;
        // A released service bridge gets no metrics task; otherwise the task is posted to its
        // handler rather than run here.
        if (!serviceHandler.released) {
            serviceHandler.handler.post(new MetricsTask(0, elapsed, serviceHandler));
        }
    }

    /**
     * A ping reply carries only the message id, request id and local uid, with no transaction
     * bookkeeping.
     */
    public void sendPing(SignalingConnection connection, int requestId) {
        Packet packet = new Packet();
        packet.pack8(45);
        packet.pack8(requestId);
        packet.pack16(session.context.localUid);
        session.transport.sendTransactionResponse(connection, packet, -1);
    }
}
