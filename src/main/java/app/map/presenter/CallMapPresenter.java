/*
 * Presents the map for the currently selected call, binding the base presenter to
 * CURRENT_SELECTED_TX_CALL and keeping the view model it was given. It remembers the call
 * delivered by onServiceBound and drops it when a pin visibility or state change arrives, clearing
 * the call pins each time. Pin and loading callbacks, which only log in the base, go to the view
 * model's call-specific methods.
 */
package app.map.presenter;

import androidx.annotation.NonNull;

import com.milalia.eptt.android.googlemap.domain.MapContextEnum;
import com.milalia.eptt.android.googlemap.domain.MapPin;
import com.milalia.eptt.android.googlemap.domain.MapView;
import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.jcommon.Debugger;

import java.util.HashMap;

public final class CallMapPresenter
        extends BaseMapPresenter {

    /**
     * Set by onServiceBound and set to null by onPinVisibilityChanged and onStateChanged; getCall
     * returns it.
     */
    public EmergencyCall call;

    @NonNull
    public final MapViewModel viewModel;

    public CallMapPresenter(@NonNull final MapViewModel vm,
            @NonNull final HashMap<MapView.Details, Boolean> stateMap) {
        super(MapContextEnum.CURRENT_SELECTED_TX_CALL, vm, stateMap);
        // Assigned after super returns, which works because the base constructor never calls
        // getViewModel.
        this.viewModel = vm;
        tag = "TMS";
    }

    @Override
    public final MapViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public final void onLoadingChanged(final boolean isLoading) {
        viewModel.onCallManagerHasActiveCall(this, null, isLoading);
    }

    @Override
    public final void onServiceBound(final EmergencyCall call) {
        this.call = call;
        super.onServiceBound(call);
    }

    @Override
    public final void onPinAdded(final MapPin contact) {
        viewModel.onCallParticipantLocation(contact);
    }

    @Override
    public final void onPinUpdated(final MapPin contact, final boolean isLocal) {
        viewModel.onCallTalker(contact, isLocal);
    }

    @Override
    public final void onPinsCleared() {
        viewModel.onCallUpdateParticipants();
    }

    /**
     * The call reference is dropped and call pins cleared before the base forwards the change.
     */
    @Override
    public final void onPinVisibilityChanged(final int ssrc, final boolean isVisible) {
        Debugger.i(tag, "clearCallOnEnded call=" + call);
        call = null;
        clearCall();
        super.onPinVisibilityChanged(ssrc, isVisible);
    }

    @Override
    public final void onStateChanged(final boolean eventStatus, final int eventStateId,
            final Boolean soft) {
        Debugger.i(tag, "clearCallOnEnded call=" + call);
        call = null;
        clearCall();
        super.onStateChanged(eventStatus, eventStateId, soft);
    }

    @Override
    public final EmergencyCall getCall() {
        return call;
    }
}
