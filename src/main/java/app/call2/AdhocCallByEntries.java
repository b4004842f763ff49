/*
 * Starts a multi-party adhoc call from selected contact-list entries, as a queued task whose
 * process method does all the work. A single entry is handed to StartAdhocCallFromListEntry, and
 * servers at protocol 13 or later get the entries turned into UIDs and handed to AdhocCallByUids.
 * Otherwise it builds a CallSession and an invite packet that names each invitee by its position
 * in the controller's contact list. The session joins controller.pendingInvites only after the
 * packet is queued, and callSequence then advances so the next invite gets a new sequence byte.
 * Each failure ends the task with an event sent through serviceCallback.
 */
package app.call2;

import app.queue.Task;
import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.Packet;
import com.milalia.eptt.core.common.Participant;
import com.milalia.eptt.core.platform.DebugLog;

import java.util.ArrayList;

public final class AdhocCallByEntries extends Task {

    /**
     * Shared call manager whose connection, contact list, sequence counter and pending-invite list
     * this task reads and updates.
     */
    public final CallManager controller;
    public final ContactList.Entry[] entries;

    public AdhocCallByEntries(CallManager callManager, ContactList.Entry[] entries) {
        this.controller = callManager;
        this.entries = entries;
    }

    @Override
    public final void process() {

            DebugLog.debug1(8, "CMI: startAdhocCall count=", entries.length);

            int count = this.entries.length;
            // Exactly one entry is not an adhoc group, so it is queued as a separate task with no
            // further checks here.
            if (count == 1) {
                controller.callTimerContext.enqueue(new StartAdhocCallFromListEntry(controller, entries[0], 0));
                return;
            }
            // Connection state 2, a failed connectivity check or a local UID of 65535 each stop
            // the invite with event 19.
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

            int participantCount = this.entries.length;
            // Invitee count is capped at 127; the local user takes one more slot in the session.
            if (participantCount > 127) {
                DebugLog.debug0(1, "CMI: too many contacts");
                controller.serviceCallback.deliverEvent(-1, 15, "Too many contacts");
                return;
            }

            // Newer servers take invitees by UID, so this path only collects ids and aborts on the
            // first null entry; the pending-invite check and the session building are left to
            // AdhocCallByUids.
            if (controller.packetSender.serverProtocolVersion >= 13) {
                int[] uids = new int[entries.length];
                for (int i = 0; i < entries.length; i++) {
                    if (entries[i] == null) {
                        DebugLog.debug2(32, "CMI: Could not find contact ", "(null)", " in contact list");
                        controller.serviceCallback.deliverEvent(-1, 15, "Could not find contact: (null)");
                        return;
                    }
                    uids[i] = entries[i].id;
                }
                controller.callTimerContext.enqueue(new AdhocCallByUids(controller, uids));
                return;
            }

            // Only one outgoing adhoc invite may be pending; event 61 reports how many invitees
            // the rejected request had.
            if (controller.getPendingInvite() != null) {
                DebugLog.debug0(8, "CMI: Already have an outstanding adhoc invite");
                controller.serviceCallback.deliverEvent(-1, 61, "adhocTo=" + this.entries.length);
                return;
            }

            CallSession session = new CallSession();
            // One slot per invitee plus slot 0 for the local user.
            session.participants = new Participant[this.entries.length + 1];
            session.adhoc = true;
            session.title = "Adhoc";
            session.originatorId = controller.localUserId;
            session.histEntry = new CallHistEntry();
            // The history timestamp is in whole seconds since the epoch.
            session.histEntry.timestamp = (System.currentTimeMillis() / 1000L);
            session.histEntry.callType = 0;
            session.histEntry.mobileOriginated = true;
            session.histEntry.missed = false;
            session.histEntry.originator = new CallHistEntry.Participant(this.controller.localUserId, this.controller.localName, this.controller.localFirstName, this.controller.localLastName);

            session.histEntry.participants = new ArrayList(entries.length + 1);

            int index = 1;
            int[] contactIndexes = new int[participantCount];
            session.participants[0] = new Participant();
            session.participants[0].index = 0;
            session.participants[0].name = controller.localName;
            session.participants[0].userId = controller.localUserId;
            session.participants[0].firstName = controller.localFirstName;
            session.participants[0].lastName = controller.localLastName;

            // The local user starts in state 2 and each invitee in state 1, and myIndex records
            // that the local user is at slot 0.
            session.participants[0].state = 2;
            session.histEntry.participants.add(new CallHistEntry.Participant(controller.localUserId, controller.localName, controller.localFirstName, controller.localLastName));
            session.myIndex = 0;

            for (int i = 0; i < entries.length; i++) {

                // Each entry is looked up again by id in the live contact list; a null entry or an
                // id that is not found aborts the whole call with event 15 naming the contact, and
                // nothing is sent.
                int index2 = entries[i] == null ? -1 : controller.contacts.getIndex(entries[i].id);
                if (index2 >= 0) {
                    ContactList.Entry entry = controller.contacts.getEntry(index2);
                    // One invitee with rxMessages set is enough to mark the whole session.
                    if (entry.rxMessages) {
                        session.rxMessages = true;
                    }
                    session.participants[index] = new Participant();
                    session.participants[index].index = index;
                    session.participants[index].name = entry.username;
                    session.participants[index].userId = entry.id;
                    session.participants[index].firstName = entry.firstName;
                    session.participants[index].lastName = entry.lastName;

                    session.participants[index].state = 1;
                    session.histEntry.participants.add(new CallHistEntry.Participant(entry.id, entry.username, entry.firstName, entry.lastName));
                    // The packet carries the contact-list position, not the user id, alongside the
                    // list version packed below.
                    contactIndexes[i] = index2;
                    index++;
                } else {
                    String contactName = this.entries[i] == null ? "(null)" : this.entries[i].username;
                    DebugLog.debug2(32, "CMI: Could not find contact ", contactName, " in contact list");
                    controller.serviceCallback.deliverEvent(-1, 15, "Could not find contact: " + contactName);
                    return;
                }
            }


            Packet pkt = new Packet();
            pkt.pack8(51);
            pkt.pack8(controller.callSequence);
            pkt.pack16(controller.packetSender.localUid);
            pkt.pack8(8);
            pkt.pack8(52);
            pkt.pack8(0);
            pkt.pack32(0);
            pkt.pack16(controller.contacts.version);
            // The length byte counts the two bytes that follow plus the indexes packed at 10 bits
            // each, rounded up to whole bytes: for 3 invitees, (30 + 7) / 8 = 4, giving 6.
            pkt.pack8((participantCount * 10 + 7) / 8 + 2);
            pkt.pack8(6);
            pkt.pack8(participantCount);
            // contact indexes are packed as consecutive 10-bit values
            int bitOffset = 0;
            int pendingBits = 0;
            for (int i = 0; i < participantCount; i++) {
                int contactIndex = contactIndexes[i];
                // bitOffset is how many bits of the current byte the previous index already used,
                // held in pendingBits. Tracing 3 indexes: the first writes its top 8 bits and
                // keeps 2; the second completes a byte with its top 6 and keeps 4; the third
                // completes one with its top 4 and keeps 6, which the flush after the loop writes,
                // for 4 bytes. A fourth index fills the last 2 bits and writes its low 8 bits as a
                // whole byte, bringing bitOffset back to 0.
                if (bitOffset == 0) {
                    pkt.pack8(contactIndex >> 2 & 0xff);
                    pendingBits = contactIndex << 6 & 0xc0;
                } else if (bitOffset == 2) {
                    pkt.pack8(pendingBits | contactIndex >> 4 & 0x3f);
                    pendingBits = contactIndex << 4 & 0xf0;
                } else if (bitOffset == 4) {
                    pkt.pack8(pendingBits | contactIndex >> 6 & 0xf);
                    pendingBits = contactIndex << 2 & 0xfc;
                } else {
                    pendingBits |= 3 & contactIndex >> 8;
                    pkt.pack8(pendingBits);
                    pkt.pack8(contactIndex & 0xff);
                }
                bitOffset += 2;
                bitOffset %= 8;
            }
            if (bitOffset != 0) {
                pkt.pack8(pendingBits);
            }
            pkt.pack8(2);
            pkt.pack8(38);
            pkt.pack8(0);
            // This extra block is appended only when adhoc is enabled on the callback and more
            // than one call exists.
            if (controller.serviceCallback != null && controller.serviceCallback.adhocEnabled && (controller.getCallCount() > 1)) {
                pkt.pack8(6);
                pkt.pack8(76);
                pkt.pack8(3);
                pkt.pack32(0);
            }

            // The session id is the sequence byte already packed into the header, taken before the
            // counter advances.
            session.callId = controller.callSequence;

            // A negative result means the transaction was not queued; the session is then dropped
            // without joining the pending list and the sequence does not advance.
            session.sendResult = controller.eventBus.queueTransaction(pkt, false);
            if (session.sendResult < 0) {
                controller.serviceCallback.deliverEvent(-1, 15, "Offline");
                return;
            }

            synchronized (controller.pendingInvites) {
                controller.pendingInvites.add(session);
            }

            int nextSequence = controller.callSequence;
            // The sequence wraps from 255 to 0 to fit its single packet byte.
            nextSequence = (nextSequence + 1) % 256;
            controller.callSequence = nextSequence;
            // Moving from state 0 to 1 notifies both the service callback, when present, and the
            // call indicator.
            if (controller.connectionState == 0) {
                controller.connectionState = 1;
                if (controller.serviceCallback != null) controller.serviceCallback.stateChange(controller.connectionState);
                controller.callIndicator.onCallStateChange(controller.connectionState);
            }
        }
}
