/*
 * Callback contract for a receiver that handles dial, message, call, permission-result,
 * activation, reset, finish and service-stop requests.
 */
package app.intents;

public interface CallEventListener {
    void onDialNumber(String number);
    void onFinish();
    void onFinishActivity(boolean cancelService);
    void onPermissionsResult(String[] perms, int requestCode);
    void onReset();
    void onActivate();
    void onSendMessage(IntentMessageData data);
    void onMessageReceived(IntentMessageData data);
    void onViewMessage(long mid);
    void onStartCall();
    void onStopService();
}
