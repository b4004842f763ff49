/*
 * A queued step that reacts to flow events of one DataPlane. Kind 0 advances the state when
 * recording completes. Any other kind calls sendVoiceData, but only while the state is 3 or 4,
 * which is the same pair the underflow path in PlayerErrorTask checks; in every other state it
 * just logs.
 */
package app.sod;

import com.milalia.eptt.core.platform.DebugLog;

import app.queue.Task;

import util.CallUtils;

// kind 0: recording finished; any other kind: keep sending while paused or stopping
public final class FlowTask extends Task {
    public final int kind;

    public final DataPlane owner;

    public FlowTask(DataPlane playerImpl,
                    int flow) {
        this.kind = flow;
        owner = playerImpl;
    }

    @Override
    public void process() {
        switch (kind) {
            case 0:
                DebugLog.debug3(8, "DP[", owner.channelId, "]: recordComplete in state ",
                        CallUtils.stateName(owner.state));
                final int s = owner.state;
                // For example, state 3 becomes 4 and state 1 becomes 2, and any other state is
                // logged as bad and left unchanged.
                if (s == 3) {
                    owner.setState(4);
                } else if (s == 1) {
                    owner.setState(2);
                } else {
                    DebugLog.debug4(2, "DP[", owner.channelId, "]: Bad state(",
                            CallUtils.stateName(owner.state), ") in recordComplete");
                }
                break;

            default:
                final int flowState = owner.state;
                if (flowState == 3 || flowState == 4) {
                    owner.sendVoiceData();
                } else {
                    DebugLog.debug2(8, "DP[", owner.channelId, "]: flow disabled");
                }
                break;
        }

    }
}
