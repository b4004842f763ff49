package callstate;

/**
 * The activity's call state when the call manager reports the call idle; posted on
 * PttActivityViewModel.callStateLive.
 */
public final class CallIdleState {

    public static final CallIdleState INSTANCE = new CallIdleState();

    private CallIdleState() {
    }

    @Override
    public String toString() {
        return "CallIdleState";
    }
}
