package app.callmanager;

import app.queue.Task;

import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.platform.DebugLog;

/**
 * A request to check the group members' presence.
 */
public final class GroupPresenceRequest extends Task {
    public final CoreManager manager;
    public final GroupList.Entry entry;

    public GroupPresenceRequest(CoreManager manager, GroupList.Entry entry) {
        this.manager = manager;
        this.entry = entry;
    }

    /**
     * Request Presence of a group member list
     */
    @Override
    public final void process() {
        // A null entry is rejected silently here, without any callback to the service bridge.
        if (!manager.coreRunning ||
                manager.configuration == null ||
                manager.deviceStopping ||
                entry == null) {
            DebugLog.debug0(2, "CM: Cannot getGroupMemberPresence when not running, " +
                    "stopping, with no config, or null group");
            return;
        }

        // Check network
        if (!manager.transport.updateConnected(false)) {
            manager.serviceBridge.reportError(19, null);
            return;
        }

        // Check group list
        GroupList.Entry matchEntry = (manager.groupList != null) ?
                manager.groupList.getEntryByGid(entry.id) : null;
        // A group missing from the current list is reported as a presence failure, not as an
        // error.
        if (matchEntry == null) {
            // The group list may be out of date
            manager.serviceBridge.reportMemberPresenceFailure(entry.id);
            return;
        }

        // Check large group
        if (matchEntry.largeGroup) {
            manager.serviceBridge.reportError(33, "Large Group");
            return;
        }

        // Check group index
        if (matchEntry.serverIndex < 0) {
            // The group list may be out of date
            manager.serviceBridge.reportMemberPresenceFailure(entry.id);
            return;
        }

        // Load the group member list
        DebugLog.debug5(32, "CM: Load list for index=", matchEntry.serverIndex,
                ", group name=", this.entry.getFullyQualifiedName(), ", GID=", this.entry.id);
        // The member list load starts before the query goes out, so the list may already be cached
        // when the presence reply arrives.
        manager.listController.loadList(entry.id);

        // Request the presence data from that list; the server index is offset by 3
        if (!manager.idleLocationModule.requestGroupPresence(manager.groupList.version,
                matchEntry.serverIndex + 3, this.entry.id)) {
            // Failed to send query. The group list may not be up to date
            manager.serviceBridge.reportMemberPresenceFailure(entry.id);
            return;
        }

        PresenceRequest request = new PresenceRequest();
        // The map entry is what lets PresenceHandler accept the reply; it is only stored once the
        // query has actually been sent, so a failed send leaves no entry.
        manager.requestMap.put(entry.id, request);
    }
}
