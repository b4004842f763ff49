/*
 * Starts a multi-party adhoc call from a list of user ids; AdhocCallByEntries also hands its work
 * here on servers at protocol 13 or later. A single UID is passed to StartAdhocCallByUid;
 * otherwise it checks connectivity, the contact list, the invitee limit and any pending invite,
 * then builds a CallSession whose participant slots hold the invitees and the local user sorted by
 * UID. The invite packet carries the full UID list in a body encrypted by the packet sender's
 * cipher. The session joins controller.pendingInvites only after queueTransaction succeeds, and
 * callSequence then advances modulo 256.
 */
package app.call2;

import app.queue.Task;
import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.core.platform.DebugLog;

import java.util.ArrayList;
import java.util.Arrays;

public final class AdhocCallByUids extends Task {

    public final CallManager controller;
    /**
     * Invitee user ids; the local UID is added during processing, so callers pass only the other
     * parties.
     */
    public final int[] uids;

    public AdhocCallByUids(CallManager callManager, int[] entries) {
        this.controller = callManager;
        this.uids = entries;
    }

    @Override
    public final void process() {

            DebugLog.debug1(8, "CMI: startAdhocCall count=", uids.length);

            int count = this.uids.length;
            // One UID is treated as a one-to-one call and handed off without further checks.
            if (count == 1) {
                controller.callTimerContext.enqueue(new StartAdhocCallByUid(controller, uids[0], null));
                return;
            }
            // Same offline and unregistered test as the entry-based task, reported with event 19.
            if ((controller.connectionState == 2) || (!controller.connectionManager.updateConnected(false)) || (controller.packetSender.localUid == 65535)) {
                DebugLog.debug0(2, "CMI: Cannot do invite when network offline or unregistered");
                controller.serviceCallback.deliverEvent(-1, 19, null);
                return;
            }

            if (controller.contacts == null) {
                DebugLog.debug0(1, "CMI: contact list null");
                controller.serviceCallback.deliverEvent(-1, 15, "No contact list");
                return;
            }

            int participantCount = uids.length;
            // At most 127 invitees, so with the local user at most 128 UIDs are encoded.
            if (participantCount > 127) {
                DebugLog.debug0(1, "CMI: too many contacts");
                controller.serviceCallback.deliverEvent(-1, 15, "Too many contacts");
                return;
            }

            if (controller.getPendingInvite() != null) {
                DebugLog.debug0(8, "CMI: Already have an outstanding adhoc invite");
                controller.serviceCallback.deliverEvent(-1, 61, "adhocTo=" + uids.length);
                return;
            }

            CallSession session = new CallSession();
            session.participants = new Participant[uids.length + 1];
            session.adhoc = true;
            session.title = "Adhoc";
            session.originatorId = controller.localUserId;
            session.histEntry = new CallHistEntry();
            session.histEntry.timestamp = (System.currentTimeMillis() / 1000L);
            session.histEntry.callType = 0;
            session.histEntry.mobileOriginated = true;
            session.histEntry.missed = false;
            session.histEntry.originator = new CallHistEntry.Participant(this.controller.localUserId, this.controller.localName, this.controller.localFirstName, this.controller.localLastName);

            session.histEntry.participants = new ArrayList(uids.length + 1);

            // The local UID is appended and the whole array sorted, so slot order follows
            // ascending UID and the local user's slot depends on the other ids. For invitees 40
            // and 7 with local UID 20, the slots hold 7, 20 and 40 and myIndex becomes 1.
            int[] uidsForAdhoc = new int[uids.length + 1];

            System.arraycopy(uids, 0, uidsForAdhoc, 0, uids.length);
            uidsForAdhoc[uids.length] = controller.localUserId;

            Arrays.sort(uidsForAdhoc);

            for (int index = 0; index < uidsForAdhoc.length; index++) {
                session.participants[index] = new Participant();
                session.participants[index].index = index;
                session.participants[index].userId = uidsForAdhoc[index];
                session.participants[index].state = 1;
                // If the input already holds the local UID, each matching slot is filled as the
                // local user and myIndex ends at the last of them.
                if (session.participants[index].userId == controller.localUserId) {
                    session.participants[index].name = controller.localName;
                    session.participants[index].firstName = controller.localFirstName;
                    session.participants[index].lastName = controller.localLastName;
                    session.participants[index].state = 2;
                    session.histEntry.participants.add(new CallHistEntry.Participant(controller.localUserId, controller.localName, controller.localFirstName, controller.localLastName));
                    session.myIndex = index;
                } else {
                    // Unlike the entry-based task, an unknown UID does not abort the call: the
                    // slot gets a placeholder name and no history participant is added.
                    ContactList.Entry entry = controller.contacts.getEntryByUid(uidsForAdhoc[index]);
                    if (entry != null) {
                        if (entry.rxMessages) {
                            session.rxMessages = true;
                        }
                        session.participants[index].name = entry.username;
                        session.participants[index].firstName = entry.firstName;
                        session.participants[index].lastName = entry.lastName;
                        session.histEntry.participants.add(new CallHistEntry.Participant(entry.id, entry.username, entry.firstName, entry.lastName));
                    } else {
                        DebugLog.debug2(8, "CMI: Could not find UID ", uidsForAdhoc[index], " in contact list.");
                        session.participants[index].name = ("UID:" + uidsForAdhoc[index]);
                        session.participants[index].firstName = "";
                        session.participants[index].lastName = "";
                    }
                }
            }


            Packet pkt;
            // Servers below protocol 13 get no packet here, so the task logs and returns without
            // delivering any event or recording the session.
            if (controller.packetSender.serverProtocolVersion >= 13 && uidsForAdhoc.length != 0) {
                pkt = new Packet();
                pkt.pack8(51);
                pkt.pack8(controller.callSequence);
                pkt.pack16(controller.packetSender.localUid);
                pkt.pack8(2);
                pkt.pack8(38);
                pkt.pack8(0);
                pkt.pack8(1);
                pkt.pack8(8);
                // encrypted body: uid count plus four bytes per uid, zero-padded to a multiple of 16
                int bodyLength = uidsForAdhoc.length * 4 + 1;
                int remainder = bodyLength % 16;
                int padding;
                if (remainder == 0) {
                    padding = 0;
                } else {
                    padding = 16 - remainder;
                }
                int paddedLength = bodyLength + padding;
                // The length field adds 5 for the marker byte and the 4-byte locationSeq packed
                // right after it.
                pkt.pack16(paddedLength + 5);
                pkt.pack8(78);
                pkt.pack32(controller.packetSender.locationSeq);
                // bodyStart marks where the plaintext begins so the cipher output can be written
                // back over exactly those paddedLength bytes.
                int bodyStart = pkt.len;
                pkt.pack8(uidsForAdhoc.length);
                for (int i = 0; i < uidsForAdhoc.length; i++) {
                    pkt.pack32(uidsForAdhoc[i]);
                }
                for (int i = 0; i < padding; i++) {
                    pkt.pack8(0);
                }
                // locationSeq is passed to the cipher and advances only when encryption returns
                // data; a null result drops the packet and ends the task.
                byte[] encrypted = controller.packetSender.cipher.nativeVoicePrivacy.encryptIdleMessage(pkt.data, bodyStart, paddedLength, controller.packetSender.locationSeq);
                if (encrypted != null) {
                    System.arraycopy(encrypted, 0, pkt.data, bodyStart, paddedLength);
                    controller.packetSender.locationSeq++;
                } else {
                    pkt = null;
                }
            } else {
                pkt = null;
            }
            if (pkt == null) {
                DebugLog.debug0(1, "null packet");
                return;
            }
            // This block is appended after encryption, so it sits outside the encrypted body.
            if (controller.serviceCallback != null && controller.serviceCallback.adhocEnabled && (controller.getCallCount() > 1)) {
                pkt.pack8(6);
                pkt.pack8(76);
                pkt.pack8(3);
                pkt.pack32(0);
            }

            // The session id is the sequence byte already in the header, captured before the
            // counter advances.
            session.callId = controller.callSequence;

            // On a negative result the session is discarded with an Offline event, and
            // callSequence stays unchanged so the next attempt reuses it.
            session.sendResult = controller.eventBus.queueTransaction(pkt, false);
            if (session.sendResult < 0) {
                controller.serviceCallback.deliverEvent(-1, 15, "Offline");
                return;
            }

            synchronized (controller.pendingInvites) {
                controller.pendingInvites.add(session);
            }

            int nextSequence = controller.callSequence;
            nextSequence = (nextSequence + 1) % 256;
            controller.callSequence = nextSequence;
            // Only the move out of state 0 is reported; invites made while already in state 1
            // change nothing here.
            if (controller.connectionState == 0) {
                controller.connectionState = 1;
                if (controller.serviceCallback != null) controller.serviceCallback.stateChange(controller.connectionState);
                controller.callIndicator.onCallStateChange(controller.connectionState);
            }
        }
}
