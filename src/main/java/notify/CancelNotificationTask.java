/*
 * Runnable, posted with a delay, that clears text from the external display. Action 0 removes tag
 * 2, the new-message text. Any other action removes tag 1, the call text, but only when the owner
 * is no longer in a call.
 */
package notify;

import com.milalia.eptt.jcommon.Debugger;

public final class CancelNotificationTask implements Runnable {

    public final int action;
    public final ExtDisplayNotifier owner;

    public CancelNotificationTask(ExtDisplayNotifier owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        String TAG = "SFS";

        switch (this.action) {
            case 0:
                Debugger.i(TAG, "Cancel new message notification");
                ExtDisplayNotifier.cancelNotification(owner, 2);
                break;
            default:
                Debugger.i(TAG, "Cancel End PTT call notification, incall=" + owner.inCall);
                if (!owner.inCall) {
                    ExtDisplayNotifier.cancelNotification(owner, 1);
                }
                break;
        }
    }
}
