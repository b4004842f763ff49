/*
 * Groups five boolean MutableStateFlows that all start false and share no logic. Each is read and
 * set on its own. As state flows, they keep only the latest value, and setting an equal value does
 * not notify collectors again.
 */
package app.network;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FlagStore {
    public final MutableStateFlow<Boolean> isActivated;
    public final MutableStateFlow<Boolean> isDialogShown;
    public final MutableStateFlow<Boolean> isOauthActive;
    public final MutableStateFlow<Boolean> isBusy;
    public final MutableStateFlow<Boolean> isReady;

    public FlagStore() {
        this.isActivated = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.isDialogShown = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.isOauthActive = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.isBusy = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.isReady = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }

}
