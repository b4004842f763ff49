/*
 * Reports errors to one of two owner types, chosen by kind. Kind 0 reads code as a DataPlane
 * status: 0 only logs that the player stopped; 2 resets a recording state of 1 or 3 to 0, then
 * calls floorRelease(4) and processPendingFloorRelease(true) on the listener; 1 resends voice in
 * states 3 and 4 and otherwise calls floorRelease(1). Any other code is ignored. Every kind other
 * than 0 passes code and message to the ListCache's current state through onError.
 */
package app.sod;

import app.listcache.ListCache;

import com.milalia.eptt.core.platform.DebugLog;

import app.queue.Task;

import util.CallUtils;

// kind 0: player or recorder status of a DataPlane; any other kind: database error of a ListCache
public final class PlayerErrorTask extends Task {

    public final int kind;

    public final Object owner;

    public final int code;

    public final String message;

    public PlayerErrorTask(
            Object owner,
            int code,
            String message,
            int kind
    ) {
        this.kind = kind;
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public void process() {
        switch (kind) {
            // default is written first, but Java still matches case 0 whatever order the cases
            // appear in.
            default:
                ListCache listCache = (ListCache) owner;

                DebugLog.debug3(8, "LC: State(", listCache.state.stateId(), "): dbError: ", code);
                listCache.state.onError(code, message);
                break;

            case 0:
                if (code == 0) {
                    DebugLog.debug3(1, "DP[", ((DataPlane) owner).channelId, "]: Player stopped error: ", message);

                } else if (code == 2) {

                    DataPlane dataplane = (DataPlane) owner;
                    DebugLog.debug5(1, "DP[", dataplane.channelId, "]: Recorder stopped error: ", CallUtils.stateName(dataplane.state), ": ", this.message);

                    // The listener calls below run regardless of state; only the reset to 0
                    // depends on it.
                    int state = dataplane.state;
                    if (state == 1 || state == 3) {
                        dataplane.setState(0);
                    }
                    dataplane.listener.floorRelease(4);
                    dataplane.listener.processPendingFloorRelease(true);

                } else if (code == 1) {
                    DataPlane dataplane = (DataPlane) owner;
                    DebugLog.debug2(2, "DP[", dataplane.channelId, "]: Player Underflow");
                    int state = dataplane.state;
                    if (state == 3 || state == 4) {
                        ((DataPlane) owner).sendVoiceData();
                    } else {
                        dataplane.listener.floorRelease(1);
                    }
                }
                break;
        }
    }
}
