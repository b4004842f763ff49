/*
 * Collects values from a flow into an AutoCallViewModel, with variant choosing how each value is
 * read. Variant 0 reads call manager events: a new call that is speaking becomes the view model's
 * callService, and a non-null automated tester state is posted to configLive. Any other variant
 * reads call events and clears callService when a call ends.
 */
package app.calls.ui;

import kotlin.coroutines.Continuation;
import app.events.AutomatedCallTesterStateChangeEvent;
import app.events.CallEndedEvent;
import app.events.NewCallEvent;
import kotlin.Unit;
import com.milalia.eptt.android.sdklisteners.event.CallEvent;
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.android.viewmodel.AutoCallViewModel;
import com.milalia.eptt.core.common.AutoCallState;
import kotlinx.coroutines.flow.FlowCollector;

public final class CallStateCollector implements FlowCollector {
    public final int variant;
    public final AutoCallViewModel viewModel;

    public CallStateCollector(AutoCallViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        // Every variant other than 0 falls to default, so value must then be a CallEvent or the cast
        // throws.
        int i = this.variant;
        AutoCallViewModel autoCallViewModel = this.viewModel;
        // Each branch returns Unit, which lets the flow go on to its next value.
        switch (i) {
            case 0:
                CallManagerEvent callManagerEvent = (CallManagerEvent) value;
                if (callManagerEvent instanceof NewCallEvent) {
                    EmergencyCall emergencyCall = ((NewCallEvent) callManagerEvent).call;
                    if (emergencyCall.isSpeaking()) {
                        // A new call that is not speaking leaves the current callService in place.
                        autoCallViewModel.callService = emergencyCall;
                    }
                } else if (callManagerEvent instanceof AutomatedCallTesterStateChangeEvent) {
                    AutoCallState autoCallState = ((AutomatedCallTesterStateChangeEvent) callManagerEvent).state;
                    if (autoCallState != null) {
                        // postValue hands the state to the main thread, so this branch works when
                        // the flow is collected on a background thread.
                        autoCallViewModel.configLive.postValue(autoCallState);
                    }
                }
                return unit;
            default:
                CallEvent callEvent = (CallEvent) value;
                if (callEvent instanceof CallEndedEvent) {
                    autoCallViewModel.callService = null;
                }
                return unit;
        }
    }
}
