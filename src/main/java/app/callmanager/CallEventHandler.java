/*
 * Bridges callbacks into a shared CoreManager: refreshing the device location, merging queued
 * adhoc list rows into the list cache, turning action codes into idle network failure handling,
 * and reporting processing time. Adhoc rows pass through the list cache's deferredRequests vector
 * and are applied to its currentGroupMembers list. The matching pending fetch request is then
 * dropped, and every list listener is handed the updated list.
 */
package app.callmanager;

import app.listcache.FetchRequest;
import app.listcache.ListCache;
import app.listcache.ListCacheListener;
import app.signaling.DebugEvent;
import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.GroupMemberList;
import com.milalia.eptt.core.platform.DebugLog;

import java.util.Vector;

public final class CallEventHandler {
    public final CoreManager callManager;

    public CallEventHandler(CoreManager callManager) {
        this.callManager = callManager;
    }

    public void updateLocation(boolean needLocation) {
        CoreManager cm = callManager;
        LocationTracker location = cm.location;
        if (location != null) {
            // With needLocation set and feature key 27 on, a fresh location update replaces the
            // idle fetch; if the key is off or there is no configuration, control falls through to
            // the check below.
            if (needLocation) {
                Configuration configuration = cm.configuration;
                if (configuration != null && configuration.featureKeys[27]) {
                    location.updateCurrentLocation();
                    return;
                }
            }
            // The one-shot fetch runs only while presence is inactive and no PTT call is active.
            if (!cm.idleLocationModule.presenceActive && !cm.callManager.isPttActive()) {
                cm.location.getCurrentLocation(true);
            }
        }
    }


    /**
     * Processes queued rows of the adhoc list.
     */
    public void processAdhocListRows(DebugEvent[] queue) {
        ListCache listController = callManager.listController;
        boolean needsProcessing = false;
        // This vector lives on the list cache, so rows left from earlier calls are drained with
        // the new ones, but only when this call adds at least one adhoc row.
        Vector rowList = listController.deferredRequests;

        for (int i = 0; i < queue.length; i++) {
            DebugLog.debug9(8, "LC: QueueRow(", i, "): ", queue[i].listType, ":", queue[i].sequence, ":", queue[i].text, ", uid=", queue[i].userId);
            DebugEvent row = queue[i];
            int listType = row.listType;
            // Only list type 2 is accepted; an empty queue or one with no type-2 rows changes
            // nothing and notifies nobody.
            if (listType != 2) {
                DebugLog.debug1(1, "LC: Cannot process non adhoc rows: id=", listType);
            } else {
                rowList.addElement(row);
                needsProcessing = true;
            }
        }

        if (needsProcessing) {
            DebugLog.debug0(8, "LC: processAdhocListRowQueue");
            // Created on first use with id 2 and name "Adhoc", then reused, so rows accumulate
            // across calls.
            if (listController.currentGroupMembers == null) {
                GroupMemberList newList = new GroupMemberList();
                listController.currentGroupMembers = newList;
                newList.id = 2;
                newList.name = "Adhoc";
            }

            GroupMemberList groupList = listController.currentGroupMembers;

            // Rows are taken in arrival order; sequence 3 is added, while 255 or more is logged
            // and dropped.
            while (!rowList.isEmpty()) {
                DebugEvent row = (DebugEvent) rowList.firstElement();
                rowList.removeElement(row);
                int index = row.sequence;
                if (index < 255) {
                    DebugLog.debug5(32, "LC: ProcessAdhocListRowAdd: ", index, ":", row.text, ", uid=", row.userId);
                    groupList.addRow(row.sequence, row.text, row.userId);
                } else {
                    DebugLog.debug1(1, "LC: Got list row drop on adhoc list, index=", index);
                }
            }

            Vector requests = listController.userRequests;
            // Remove the request
            for (FetchRequest req : (Vector<FetchRequest>) requests) {
                // Only the first request with list type 3 for group 2 is removed; the break right
                // after remove stops the loop before the Vector iterator would throw
                // ConcurrentModificationException.
                if (req.listType == 3 && req.groupId == 2) {
                    requests.remove(req);
                    break;
                }
            }
            // Finished, send it out
            for (ListCacheListener listener : listController.listeners) {
                listener.onListUpdated(groupList);
            }
        }
    }

    public void handleAction(int action) {
        // Zero is not a valid action: throw null raises a NullPointerException.
        if (action == 0) {
            throw null;
        }
        int index = action - 1;
        CoreManager cm = callManager;
        // Actions 1 and 2 report the failure with true, action 3 with false, and other actions do
        // nothing.
        if (index != 0 && index != 1) {
            if (index == 2) {
                cm.onIdleNetworkFailure(false);
            }
        } else {
            cm.onIdleNetworkFailure(true);
        }
    }

    public void logProcessingTime(long processingTime) {
        // Sent as error code 47, e.g. 120 becomes "Processing took 120ms".
        callManager.serviceBridge.reportError(47, "Processing took " + processingTime + "ms");
    }
}
