package app.isolation;

/**
 * Single-channel isolation selection of the call manager: state 1 isolates the group call whose
 * group id is channel, state 0 isolates none.
 */
public final class IsolationState {
    public int state;
    public int channel;
}
