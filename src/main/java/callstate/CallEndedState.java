package callstate;

/**
 * The activity's call state when the call manager reports the call ended; posted on
 * PttActivityViewModel.callStateLive.
 */
public final class CallEndedState {

    public static final CallEndedState INSTANCE = new CallEndedState();

    private CallEndedState() {
    }

    @Override
    public String toString() {
        return "CallEndedState";
    }
}
