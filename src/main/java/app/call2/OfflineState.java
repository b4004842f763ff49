/*
 * Call state for OFFLINE; it overrides only getState and adds no event handling of its own.
 */
package app.call2;

import callstate.CallState2;

public final class OfflineState extends BaseCallState {

    public OfflineState(CallController controller) {
        super(controller);
    }

    @Override
    public final CallState2 getState() {
        return CallState2.OFFLINE;
    }
}
