package app.network;

import app.flow.FlowFactory;

/**
 * Boolean state flows for the screen, all starting false until updated.
 */
public final class FlagStore {
    public final kotlinx.coroutines.flow.i_2 isActivated;
    public final kotlinx.coroutines.flow.i_2 isDialogShown;
    public final kotlinx.coroutines.flow.i_2 isOauthActive;
    public final kotlinx.coroutines.flow.i_2 isBusy;
    public final kotlinx.coroutines.flow.i_2 isReady;

    public FlagStore() {
        this.isActivated = FlowFactory.stateFlowOf(Boolean.FALSE);
        this.isDialogShown = FlowFactory.stateFlowOf(Boolean.FALSE);
        this.isOauthActive = FlowFactory.stateFlowOf(Boolean.FALSE);
        this.isBusy = FlowFactory.stateFlowOf(Boolean.FALSE);
        this.isReady = FlowFactory.stateFlowOf(Boolean.FALSE);
    }

}
