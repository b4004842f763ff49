/*
 * Builds and tracks presence signaling requests: idle location updates, own presence updates,
 * group member presence queries and signal-quality (SQM) reports. Each request is packed into a
 * Packet and queued on the TransactionManager; when queueing returns a transaction id, a
 * Transaction is recorded in transactions so later completion, failure reporting and duplicate
 * checks can find it. SQM reports wait in pendingSqms and move to packedSqms as packSqmIes fits
 * them into a packet. Every send first requires the transport not to be STOPPED and the local uid
 * not to be 65535.
 */
package registration;

import app.call2.FailureHandler;
import app.call2.RetryTimer;
import app.callmanager.PresenceHandler;

import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.PlatformMarkerE;
import com.milalia.eptt.jcommon.NetworkPlatform;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import app.client.ClientState;
import radio.status.MessageType;
import app.signaling.RxStats;
import app.signaling.SignalingHandler;
import app.signaling.TrafficStats;
import app.signaling.TransactionManager;
import app.signaling.TxStats;
import app.messagedb.TimerScheduler;
import com.milalia.eptt.android.common.LocationTracker;

public final class PresenceManager {
    public PlatformMarkerE locationSource = null;
    public PresenceHandler registrar = null;
    /**
     * Sequence shared by idle updates and SQM packets, kept in 0..255; from its start of 250, the
     * sends get 250 to 255 and then wrap to 0.
     */
    public int sequence = 250;
    /**
     * Separate sequence for presence updates, wrapping the same way at 256.
     */
    public int presenceSeq = 0;
    public int groupSeq = 0;
    public int unusedCounter = 0;
    public long lastUpdateTime = 0L;
    /**
     * Open transactions queued by this manager; every loop over it or change to it holds a lock on
     * the list itself.
     */
    public final ArrayList transactions = new ArrayList<>(5);
    public boolean presenceActive = false;
    public boolean initialLocationSent = false;
    public boolean active = false;
    public final RetryTimer presenceTimer = new RetryTimer(this);
    /**
     * SQM reports waiting to be sent; packSqmIes takes them oldest first and moves each one it
     * handles into packedSqms.
     */
    public final Vector pendingSqms = new Vector<>(10);
    public final Vector packedSqms = new Vector<>(10);
    public final TimerScheduler scheduler;
    public final NetworkPlatform clock;
    public final SignalingHandler context;
    public final TransactionManager transport;

    public PresenceManager(TimerScheduler timerScheduler, NetworkPlatform clock, SignalingHandler context, TransactionManager transport) {
        this.scheduler = timerScheduler;
        this.clock = clock;
        this.context = context;
        // The constructor wires a PacketHandler and a FailureHandler, both bound to this manager,
        // into the signaling handler and the transport's listeners.
        context.callListener = new PacketHandler(this);
        this.transport = transport;
        FailureHandler failureHandler = new FailureHandler(1, this);
        transport.listeners.add(failureHandler);
    }

    public final void failAllTransactions() {
        synchronized (this.transactions) {
            Iterator it = this.transactions.iterator();
            while (it.hasNext()) {
                Transaction next = (Transaction) it.next();
                if (next != null) {
                    DebugLog.debug1(2, "IP: Transaction Failure, tid=", Integer.valueOf(next.tid));
                    PresenceHandler presenceHandler = this.registrar;
                    int msgId = next.msgId;
                    int gid = next.gid;
                    // Reporting depends on the message id: id 16 reports error 13, id 56 reports a
                    // member-presence failure for its gid, and other ids get only the finished
                    // callback.
                    if (msgId == 16) {
                        presenceHandler.manager.serviceBridge.reportError(13, null);
                    } else if (msgId == 56) {
                        presenceHandler.manager.serviceBridge.reportMemberPresenceFailure(gid);
                    }
                    // Every failed transaction, whatever its id, ends the manager's update with
                    // false.
                    presenceHandler.manager.onUpdateFinished(false);
                }
            }
            // The list is cleared after the loop rather than item by item, and the transport's
            // queue is cleared only after the lock is released.
            this.transactions.clear();
        }
        this.transport.clearQueue(false);
    }

    public final void sendIdleUpdate(LocationInfo location) {
        DebugLog.debug0(64, "IP: doIdleUpdate");
        ClientState state = this.transport.state;
        SignalingHandler context = this.context;
        int uid = context.localUid;
        if (state != ClientState.STOPPED && uid != 65535) {
            // With presence active the update is always built; otherwise it is skipped while a
            // message-49 transaction is open, matched against any gid.
            if (this.presenceActive || !hasDuplicateTransaction(49, -1)) {
                int seq = this.sequence;
                // The sequence advances before the packet is built, so an update dropped below
                // still uses up its number.
                this.sequence = (seq + 1) % 256;
                Packet packet = new Packet();
                packet.pack8(49);
                packet.pack8(seq);
                packet.pack8(5);
                packet.pack8(57);
                packet.pack32(context.localUid);
                if (location != null) {
                    // A location that fails to encode drops the whole update; the manager is told
                    // the update finished with true and nothing is queued.
                    if (!context.encodeLocation(packet, location)) {
                        packet = null;
                    }
                }
                if (packet == null) {
                    this.registrar.manager.onUpdateFinished(true);
                    return;
                } else {
                    // Queued under type LOCATION so removeDuplicateTransactions can later find it
                    // by type.
                    queueTypedTransaction(MessageType.LOCATION, seq, packet);
                    return;
                }
            }
            return;
        }
        DebugLog.debug3(2, "IP: Cannot idle update in state=", state, " or with uid=", Integer.valueOf(uid));
    }

    public final void packSqmIes(Packet packet) {
        int full = 0;
        int packedCount = 0;
        while (true) {
            Vector pending = this.pendingSqms;
            // Packing stops at the first report that does not fit, so reports leave pendingSqms
            // strictly in order and a large one holds back the smaller ones behind it.
            if (pending.size() <= 0 || full != 0) {
                break;
            }
            TrafficStats trafficStats = (TrafficStats) pending.firstElement();
            boolean isRxStats = trafficStats instanceof RxStats;
            Vector packed = this.packedSqms;
            SignalingHandler context = this.context;
            if (isRxStats) {
                RxStats rxStats = (RxStats) trafficStats;
                DebugLog.debug0(8, "IP: pack call drop report");
                int fits;
                // Servers below protocol 12 take no SQM IEs; the report still counts as sent.
                if (context.serverProtocolVersion >= 12) {
                    // Room left under a 1500 length budget. Example: count 1 with a location and
                    // security on needs 15 + 1 + 38 = 54, so with packet.len at 1460 (space 40)
                    // the report waits for the next packet.
                    int space = 1500 - packet.len;
                    int count = rxStats.count;
                    // The IE length byte is 10, or 15 when count is at least 1 and the error and
                    // drop fields follow; the written bytes then total 11 or 16 with the length
                    // byte.
                    int ieLength = 10;
                    int needed;
                    if (count >= 1) {
                        needed = 15;
                    } else {
                        needed = 10;
                    }
                    needed++;
                    if (rxStats.location != null) {
                        needed += context.securityEnabled ? 38 : 27;
                    }
                    if (space < needed) {
                        fits = 0;
                    } else {
                        if (count >= 1) {
                            ieLength = 15;
                        }
                        packet.pack8(ieLength);
                        packet.pack8(69);
                        packet.pack8(rxStats.count);
                        packet.pack32(rxStats.packets);
                        packet.pack8(rxStats.retries);
                        packet.pack16(rxStats.window);
                        packet.pack8(rxStats.bytes);
                        if (rxStats.count >= 1) {
                            packet.pack8(rxStats.errors);
                            packet.pack32(rxStats.drops);
                        }
                        LocationInfo location = rxStats.location;
                        if (location != null) {
                            int len = packet.len;
                            if (!context.encodeLocation(packet, location)) {
                                // A failed location encode rolls the length back to its value
                                // before the location, leaving the stats IE as packed.
                                packet.len = len;
                            }
                        }
                        fits = 1;
                    }
                } else {
                    fits = 1;
                }
                // fits 1 gives full 0 and packing goes on; fits 0 gives full 1 and the loop ends.
                full = fits ^ 1;
                if (full == 0) {
                    packedCount++;
                    // A report packed here, or passed over for an old server, moves to packedSqms
                    // either way.
                    pending.remove(trafficStats);
                    packed.add(trafficStats);
                }
                continue;
            }
            if (trafficStats instanceof TxStats) {
                TxStats txStats = (TxStats) trafficStats;
                DebugLog.debug0(8, "IP: pack network failure report");
                int fits;
                if (context.serverProtocolVersion >= 12) {
                    int space = 1500 - packet.len;
                    LocationInfo locationInfo = txStats.location;
                    // The TxStats IE is its length byte plus a 19-byte body, 20 in all; with a
                    // location and security off it needs 27 + 20 = 47.
                    int needed = 20;
                    if (locationInfo != null) {
                        needed = (context.securityEnabled ? 38 : 27) + 20;
                    }
                    if (space < needed) {
                        fits = 0;
                    } else {
                        packet.pack8(19);
                        packet.pack8(68);
                        packet.pack8(0);
                        packet.pack32(txStats.packets);
                        packet.pack8(txStats.retries);
                        packet.pack16(txStats.window);
                        packet.pack8(txStats.count);
                        packet.pack8(txStats.bytes);
                        packet.pack32(txStats.errors);
                        packet.pack32(txStats.drops);
                        LocationInfo location = txStats.location;
                        if (location != null) {
                            int len = packet.len;
                            if (!context.encodeLocation(packet, location)) {
                                packet.len = len;
                            }
                        }
                        fits = 1;
                    }
                } else {
                    fits = 1;
                }
                full = fits ^ 1;
                if (full == 0) {
                    packedCount++;
                    pending.remove(trafficStats);
                    packed.add(trafficStats);
                }
                continue;
            }
            DebugLog.debug1(2, "IP: bad IE type in packSqmIes: ", trafficStats.getClass());
        }
        if (packedCount > 0) {
            DebugLog.debug2(8, "IP: packed ", Integer.valueOf(packedCount), " sqms into packet");
        }
    }

    public final void removeDuplicateTransactions(MessageType messageType) {
        synchronized (this.transactions) {
            Iterator it = this.transactions.iterator();
            while (it.hasNext()) {
                Transaction transaction = (Transaction) it.next();
                // Only message-49 transactions of the given type are removed.
                if (transaction.msgId == 49 && transaction.type == messageType) {
                    app.signaling.Transaction current = this.transport.current;
                    int inFlightTid = current != null ? current.tid : -1;
                    int tid = transaction.tid;
                    // The transaction the transport currently holds stays both queued and in the
                    // list; only the others are cancelled and dropped.
                    if (inFlightTid == tid) {
                        DebugLog.debug4(2, "IP: cannot remove dup transaction for type=", messageType, ", tid=",
                                Integer.valueOf(tid), " because it is in flight.");
                        continue;
                    }
                    DebugLog.debug3(8, "IP: remove dup transaction for type=", messageType, ", tid=",
                            Integer.valueOf(tid));
                    this.transport.cancelTransaction(transaction.tid);
                    // Removal goes through the iterator so the loop can continue over the rest of
                    // the list.
                    it.remove();
                }
            }
        }
    }

    public final boolean hasDuplicateTransaction(int msgId, int gid) {
        synchronized (this.transactions) {
            Iterator it = this.transactions.iterator();
            Transaction transaction;
            do {
                if (!it.hasNext()) {
                    return false;
                }
                transaction = (Transaction) it.next();
            } while (transaction.msgId != msgId || gid >= 0 && transaction.gid != gid);
            DebugLog.debug3(8, "IP: found dup transaction for msgId=", Integer.valueOf(msgId), ", gid=", Integer.valueOf(gid));
        }
        return true;
    }

    public final boolean requestGroupPresence(int requestId, int seqNo, int gid) {
        DebugLog.debug1(64, "IP: getGroupPresence gid=", Integer.valueOf(gid));
        ClientState state = this.transport.state;
        SignalingHandler context = this.context;
        int uid = context.localUid;
        if (state == ClientState.STOPPED || uid == 65535) {
            DebugLog.debug3(2, "IP: Cannot get group presence in state=", state, " or with uid=", Integer.valueOf(uid));
            return false;
        }
        // From protocol 13 the request is message 59 keyed by gid; older servers get message 56
        // keyed by seqNo, which is stored as the transaction's gid.
        if (context.serverProtocolVersion >= 13) {
            if (hasDuplicateTransaction(59, gid)) {
                // An open request for the same key counts as success, so the caller sees true and
                // no second request is queued.
                return true;
            }
            int groupSeq = this.groupSeq;
            Packet groupPresenceRequest = null;
            if (context.serverProtocolVersion >= 13) {
                groupPresenceRequest = new Packet();
                groupPresenceRequest.pack8(59);
                groupPresenceRequest.pack8(groupSeq);
                groupPresenceRequest.pack16(context.localUid);
                groupPresenceRequest.pack32(gid);
            }
            if (groupPresenceRequest == null) {
                this.registrar.manager.onUpdateFinished(true);
                return false;
            }
            return queueGroupTransaction(59, groupSeq, gid, groupPresenceRequest);
        }
        if (hasDuplicateTransaction(56, seqNo)) {
            return true;
        }
        int groupSeq = this.groupSeq;
        Packet groupPresenceRequest = new Packet();
        groupPresenceRequest.pack8(56);
        groupPresenceRequest.pack8(groupSeq);
        groupPresenceRequest.pack16(context.localUid);
        // The older form carries seqNo, then a fixed IE that ends with requestId.
        groupPresenceRequest.pack16(seqNo);
        groupPresenceRequest.pack8(8);
        groupPresenceRequest.pack8(52);
        groupPresenceRequest.pack8(1);
        groupPresenceRequest.pack32(0);
        groupPresenceRequest.pack16(requestId);
        return queueGroupTransaction(56, groupSeq, seqNo, groupPresenceRequest);
    }

    public final boolean queueGroupTransaction(int msgId, int seq, int gid, Packet data) {
        // A transaction id below zero means nothing was queued; nothing is recorded and false is
        // returned.
        int tid = this.transport.queueTransaction(data, false);
        if (tid >= 0) {
            synchronized (this.transactions) {
                this.transactions.add(new Transaction(msgId, seq, tid, gid));
                return true;
            }
        }
        return false;
    }

    public final boolean queueTransaction(int msgId, int seq, Packet data) {
        int tid = this.transport.queueTransaction(data, false);
        if (tid >= 0) {
            synchronized (this.transactions) {
                this.transactions.add(new Transaction(msgId, seq, tid));
                return true;
            }
        }
        return false;
    }

    public final boolean completeTransactions(int msgId, MessageType type, int seq, int gid) {
        boolean completed;
        DebugLog.debug7(8, "IP: completeTransactions for msgid=", Integer.valueOf(msgId), ", type=", type, ", seq=", Integer.valueOf(seq), ", gid=", Integer.valueOf(gid));
        synchronized (this.transactions) {
            Iterator it = this.transactions.iterator();
            completed = false;
            while (it.hasNext()) {
                Transaction transaction = (Transaction) it.next();
                if (transaction != null) {
                    DebugLog.debug7(64, "IP: check transaction msgid=", Integer.valueOf(transaction.msgId), ", type=", transaction.type, ", seq=", Integer.valueOf(transaction.seq), ", gid=", Integer.valueOf(transaction.gid));
                    // A null type, negative seq or negative gid act as wildcards;
                    // completeTransactions(16, null, -1, -1) completes every open message-16
                    // transaction, so one reply can close several.
                    if (transaction.msgId == msgId && ((type == null || transaction.type == type) && ((seq < 0 || transaction.seq == seq) && (gid < 0 || transaction.gid == gid)))) {
                        DebugLog.debug1(8, "IP: completeTransaction for tid=", Integer.valueOf(transaction.tid));
                        // Each match is reported to the transport and removed; the result tells
                        // whether any matched.
                        this.transport.transactionComplete(transaction.tid);
                        it.remove();
                        completed = true;
                    }
                }
            }
        }
        return completed;
    }

    public final boolean queueTypedTransaction(MessageType type, int seq, Packet data) {
        int tid = this.transport.queueTransaction(data, false);
        if (tid >= 0) {
            synchronized (this.transactions) {
                this.transactions.add(new Transaction(type, seq, tid));
                return true;
            }
        }
        return false;
    }

    public final void sendInitialLocationReport() {
        // Runs at most once per manager, since initialLocationSent is set here and not reset in
        // this file.
        if (this.locationSource != null && !this.initialLocationSent) {
            DebugLog.debug0(8, "IP: do initial location report");
            this.initialLocationSent = true;
            if (!this.presenceActive) {
                this.presenceActive = true;
                // Location updating is switched on with the registrar only when presenceActive
                // changes from false to true.
                this.registrar.setLocationUpdating(true);
            }
            RetryTimer retryTimer = this.presenceTimer;
            // Attempts are reset so the timer starts a fresh series; the timer's owner is this
            // manager, so it is scheduled with 20000 on this manager's scheduler.
            retryTimer.attempts = 0;
            ((PresenceManager) retryTimer.owner).scheduler.schedule(retryTimer, 20000L);
        }
    }

    public final void onTransactionsEmpty() {
        if (this.transactions.size() == 0) {
            DebugLog.debug0(8, "IP: done processing transactions");
            // An SQM packet is sent only when none is outstanding: packedSqms is empty and reports
            // are waiting.
            if (this.packedSqms.size() == 0 && this.pendingSqms.size() > 0) {
                sendSqmIes();
            }
        }
    }

    public final void sendSqmIes() {
        ClientState state = this.transport.state;
        SignalingHandler context = this.context;
        int uid = context.localUid;
        if (state == ClientState.STOPPED || uid == 65535) {
            DebugLog.debug3(2, "IP: Cannot send sqm ies in state=", state, " or with uid=", Integer.valueOf(uid));
            return;
        }
        if (this.packedSqms.size() == 0 && this.pendingSqms.size() > 0) {
            int seq = this.sequence;
            this.sequence = (seq + 1) % 256;
            context.getClass();
            Packet packet = new Packet();
            packet.pack8(49);
            packet.pack8(seq);
            packet.pack8(5);
            packet.pack8(57);
            packet.pack32(context.localUid);
            // The packet is queued even if packSqmIes fitted no report into it.
            packSqmIes(packet);
            queueTypedTransaction(MessageType.SQM, seq, packet);
        }
    }

    public final boolean updatePresence() {
        DebugLog.debug0(64, "IP: updatePresence");
        ClientState state = this.transport.state;
        SignalingHandler context = this.context;
        int uid = context.localUid;
        if (state == ClientState.STOPPED || uid == 65535) {
            DebugLog.debug3(2, "IP: Cannot update presence in state=", state, " or with uid=", Integer.valueOf(uid));
            return false;
        }
        // An open presence update counts as success without queueing another.
        if (hasDuplicateTransaction(16, -1)) {
            return true;
        }
        int seq = this.presenceSeq;
        this.presenceSeq = (seq + 1) % 256;
        Packet data = new Packet();
        data.pack8(16);
        data.pack8(seq);
        data.pack16(context.localUid);
        return queueTransaction(16, seq, data);
    }

    /**
     * Idle keep-alive: sends an idle update carrying the current location, if a source is set.
     */
    public final void checkLocation() {
        LocationInfo location = null;
        if (this.locationSource != null) {
            // The location source must be a LocationTracker or the cast fails; with no source the
            // idle update carries no location.
            location = ((LocationTracker) this.locationSource).getCurrentLocation(false);
        }
        sendIdleUpdate(location);
    }

    /**
     * A new contact or group list arrived without presences that match it (none held, or held for
     * an older list): presence is requested again, and its answer brings the list's presences.
     */
    public final void onListReady() {
        DebugLog.debug0(8, "IP: onListReady");
        if (!updatePresence()) {
            DebugLog.debug0(2, "IP: onListReady: presence update not queued");
        }
    }

    /**
     * Asks again for the member presence of group gid (the list manager's re-fetch); the same
     * request as requestGroupPresence.
     */
    public final boolean checkMemberPresence(int groupListVersion, int seqNo, int gid) {
        return requestGroupPresence(groupListVersion, seqNo, gid);
    }
}
