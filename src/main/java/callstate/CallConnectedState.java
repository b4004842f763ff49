package callstate;

import com.milalia.eptt.android.service.CallCollector;

/**
 * The activity's call state when the call manager reports the call connected; posted on
 * PttActivityViewModel.callStateLive.
 */
public final class CallConnectedState {

    public final CallCollector call;

    public CallConnectedState(CallCollector call) {
        this.call = call;
    }

    @Override
    public String toString() {
        return "CallConnectedState(call=" + call + ")";
    }
}
