/*
 * Sets or clears do-not-disturb on a contact or group entry. process drops the request when the
 * core is down, unconfigured or stopping. It reports errors when feature key 22 is off, the list
 * manager or state is null, the entry is of another type, or the network is not connected. For a
 * group entry it swaps in the current group list instance, may end an active group call, and
 * redirects a type-6 group to its member contact. It then enqueues a SetEntryDndCommand on the
 * list manager's controller.
 */
package app.callmanager;

import app.call2.CallInstance;
import app.contacts.ContactListChecker;
import app.contacts.SetEntryDndCommand;
import app.queue.Task;

import com.milalia.eptt.android.service.KeyCreationCallback;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.DndState;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.platform.DebugLog;

/**
 * Task to set an entry's DND state
 */
public final class DndTask extends Task {
    public final CoreManager manager;
    public final DndState dndState;

    public DndTask(CoreManager manager, DndState dndState) {
        this.manager = manager;
        this.dndState = dndState;
    }

    /**
     * Set an entry's DnD block state
     */
    @Override
    public final void process() {
        if (!manager.coreRunning || manager.configuration == null || manager.deviceStopping) {
            DebugLog.debug0(2, "CM: Cannot setEntryDnd when not running, " +
                    "stopping or with no config");
            return;
        }

        if (!manager.configuration.featureKeys[22]) {
            manager.serviceBridge.reportError(33, "setEntryDnd");
            return;
        } else if (manager.listManager == null || dndState == null) {
            manager.serviceBridge.reportError(29, "Entry or lm was null");
            return;
        } else {
            if (!((dndState.entry instanceof ContactList.Entry) || (dndState.entry instanceof GroupList.Entry))) {
                manager.serviceBridge.reportError(33, "Cannot set DnD on entry type " + dndState.getClass());
                return;
            }
        }

        // Check network
        if (!manager.transport.updateConnected(false)) {
            manager.serviceBridge.reportError(19, null);
            return;
        }

        // For group entries useBlock is overwritten with isolationUnblock at the end of the
        // branch, and contacts leave it false. The feature-key value only decides whether blocking
        // ends a call.
        boolean useBlock = false;
        List.Entry singleGroupMember = null;

        if (dndState.entry instanceof GroupList.Entry) {
            boolean isolationUnblock = false;
            // Use the entry from the current group list
            GroupList.Entry entry = (manager.groupList != null) ?
                    manager.groupList.getEntryByGid(dndState.entry.id) : null;
            if (entry != null) {
                // Later changes, such as clearing blocked, then act on the live group list entry
                // rather than the caller's copy.
                dndState.entry = entry;
                if (!dndState.state) {
                    // Unblocking a group under single channel isolation
                    if (manager.isSingleChannelIsolation()) {
                        isolationUnblock = true;
                        // Under single channel isolation an unblock clears blocked locally at
                        // once, before the server answers.
                        entry.blocked = false;
                    }
                }
            }

            if (manager.configuration != null && manager.configuration.featureKeys[23]) {
                useBlock = true;
            }

            if (dndState.state && useBlock) {
                // If there is an in-progress call for the group, end it
                int gid = dndState.entry.id;
                CallInstance call = manager.callManager.findActiveGroupCall(gid);
                // A call is ended only when one is found for the gid and its isUnderway returns
                // false.
                if (call != null && !call.isUnderway()) {
                    DebugLog.debug1(8, "CM: End call on block, gid=", dndState.entry.id);
                    // Protocol 14 or above gives end reason 28; for example, version 13 gives 2.
                    int endReason = (manager.networkLayer.serverProtocolVersion >= 14) ? 28 : 2;
                    call.endCall(endReason, true, true);
                }
            }

            GroupList.Entry groupEntry = (GroupList.Entry) dndState.entry;
            if (groupEntry.groupType == 6) {
                singleGroupMember = (manager.contactList != null) ?
                        manager.contactList.getEntryByUid(groupEntry.uid) : null;
                if (singleGroupMember != null) {
                    DebugLog.debug3(8, "CM: Convert gid=", dndState.entry.id,
                            " block request to uid=", singleGroupMember.id);
                    // The request now targets the contact whose uid the group holds. If that
                    // contact is not in the contact list, the group entry stays.
                    dndState.entry = singleGroupMember;
                }
            }

            useBlock = isolationUnblock;
        }

        // An id of zero or below means the entry has no server id yet, and error 29 is reported.
        if (dndState.entry.id <= 0) {
            // The local list cache is out of sync with the server
            if (useBlock) {
                ((GroupList.Entry) dndState.entry).blocked = true;
            }
            manager.serviceBridge.reportError(29, "Entry ID not set");
            return;
        }

        ContactListChecker cm = manager.listManager;

        // The callback receives this task and the final useBlock value.
        SetEntryDndCommand command = new SetEntryDndCommand(cm, dndState, new KeyCreationCallback(this, useBlock));

        cm.controller.enqueue(command);
    }
}
