package callstate;

import com.milalia.eptt.android.service.EmergencyCall;

/**
 * The activity's call state when the call manager reports a new active call; posted on
 * PttActivityViewModel.callStateLive.
 */
public final class CallActiveState {

    public final EmergencyCall call;

    public CallActiveState(EmergencyCall call) {
        this.call = call;
    }

    @Override
    public String toString() {
        return "CallActiveState(call=" + call + ")";
    }
}
