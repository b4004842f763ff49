/*
 * Holds one status flow that starts at the shared IdleState.IDLE instance.
 */
package app.network;

import kotlinx.coroutines.flow.StateFlowKt;

public final class StateHolder {
    public final kotlinx.coroutines.flow.MutableStateFlow state = StateFlowKt.MutableStateFlow(IdleState.IDLE);

}
