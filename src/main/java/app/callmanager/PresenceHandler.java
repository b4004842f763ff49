package app.callmanager;

import app.listcache.ListCache;
import registration.PresenceManager;
import app.location.LocationReporter;

import com.milalia.eptt.core.common.GroupMemberList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.core.common.Presence;
import com.milalia.eptt.core.platform.DebugLog;

/**
 * Presence-specific methods for the CoreManager
 */
public final class PresenceHandler {
    public final CoreManager manager;

    public PresenceHandler(CoreManager manager) {
        this.manager = manager;
    }

    /**
     * Apply presence to an other group member list.
     * 
     * The group member list version must match the group member presence version. 
     */
    public final void onPresenceReceived(int groupId, int presenceVersion, int[] presenceArray) {
        // The loop below walks presenceArray by index, so member i in the list must line up with
        // value i in the array.
        final int count = presenceArray.length;
        DebugLog.debug5(8, "CM: GroupMemberPresence: count=", count, ", version=",
                presenceVersion, ", gid=", groupId);

        // Check that there was a request for this presence info
        PresenceRequest request = (PresenceRequest) manager.requestMap.get(groupId);
        if (request == null) {
            DebugLog.debug1(8, "CM: groupPresenceFailureInd could not find request for gid=", groupId);
            // Replies with no matching request are reported as failures and never applied.
            manager.serviceBridge.reportMemberPresenceFailure(groupId);
            return;
        }

        // Check group list
        List.Entry group = manager.groupList.getEntryByGid(groupId);
        if (group == null) {
            // The member list may be out of date
            DebugLog.debug1(2, "CM: Could not find group, gid=", groupId);
            manager.serviceBridge.reportMemberPresenceFailure(groupId);
            return;
        }

        // Request the group member list and look it up
        ListCache listCache = manager.listController;
        listCache.requestList(3, groupId, presenceVersion);
        GroupMemberList list = listCache.findGroupMemberList(group.id);
        // A list with version 0 is treated as absent, so a placeholder list never receives
        // presence values.
        if (list != null && list.version == 0) {
            DebugLog.debug0(2, "LC: skip fake list");
            list = null;
        }

        // On a version mismatch the request stays in the map with retryNeeded set, so a later pass
        // can try again.
        if ((list == null) || (list.version != presenceVersion)) {
            // The member list may be out of date
            DebugLog.debug6(2, "CM: No group member list gid=", group.id,
                    ", or wrong version ", (list != null) ? list.version : -1, " vs ",
                    presenceVersion, ", to populate. re-fetch later");
            request.retryNeeded = true;
            return;
        }

        // Apply the presence data to the entries
        for (int i = 0; i < count; i++) {
            GroupMemberList.Entry member = list.getEntry(i);
            // Missing members are skipped rather than aborting, so the remaining members still get
            // their values.
            if (member == null) {
                // Missing entry?
                DebugLog.debug1(2, "CM: OtherList presence mismatch at index ", i);
                continue;
            }

            int presence = presenceArray[i];
            member.presence = presence;

            DebugLog.debug5(32, "CM: GroupMemberPresence: ", i, ": ", member.username,
                    "=", Presence.getName(presence));
        }

        // The request is removed under the list id; this matches the key used when storing only if
        // list.id equals groupId.
        manager.requestMap.remove(list.id);

        // Report back to application
        manager.serviceBridge.reportList(list);
    }

    /**
     * Decide if we should start or stop updating our location.
     */
    public final void setLocationUpdating(boolean appOverride) {
        if (manager.location == null) {
            DebugLog.debug0(2, "CM: location is null in setNeedLocationUpdating");
            return;
        }

        DebugLog.debug1(8, "CM: setNeedLocationUpdating: value=", appOverride);

        // Start updates if asked for and enabled in the configuration
        if (appOverride && manager.configuration != null &&
                manager.configuration.featureKeys[27]) {
            manager.location.startLocationUpdates();
            return;
        }

        // Otherwise only while no PTT call is active and the tracker is not updating
        if (!manager.callManager.isPttActive()) {
            LocationReporter lt = manager.locationTracker;
            // A one-off location fix is only taken when no tracker is running updates, to avoid
            // overlapping requests.
            if (lt == null || !lt.tracking) {
                manager.location.getCurrentLocation(true);
            }
        }
    }
}
