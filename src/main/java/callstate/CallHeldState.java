package callstate;

import com.milalia.eptt.android.service.CallCollector;

/**
 * The activity's call state when the call manager reports the call held; posted on
 * PttActivityViewModel.callStateLive.
 */
public final class CallHeldState {

    public final CallCollector call;

    public CallHeldState(CallCollector call) {
        this.call = call;
    }

    @Override
    public String toString() {
        return "CallHeldState(call=" + call + ")";
    }
}
