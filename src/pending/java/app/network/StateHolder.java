package app.network;

import app.flow.FlowFactory;

public final class StateHolder {
    /**
     * Status flow that starts at IDLE before any update.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow state = FlowFactory.stateFlowOf(IdleState.IDLE);

}
