package app.call2;

/**
 * What the call manager tells the core about calls: group blocking, the selected transmit target,
 * errors and call state changes.
 */
public interface CallStateCallback {
    boolean setGroupBlock(int gid, boolean setBlocked);

    void updateSelectedTx(int activeCallType, int activeCallDestinationId);

    void reportError(int code, String info);

    void onCallStateChange(int newState);
}
