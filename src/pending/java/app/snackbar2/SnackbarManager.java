/*
 * Decides which host is shown, keeping one current record and at most one queued record. Timeouts
 * are main-looper messages whose object is the record, so removeCallbacksAndMessages(record)
 * cancels them. Show and dismiss requests go to ScheduledAction.handler with the host's token.
 */
package app.snackbar2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import callback.SnackbarCallback;

public final class SnackbarManager {
    /**
     * Created on the first getInstance call and shared afterward.
     */
    public static SnackbarManager instance;
    public SnackbarRecord currentRecord;
    public final Handler handler;
    public final Object lock;
    public SnackbarRecord nextRecord;

    public SnackbarManager() {
        lock = new Object();
        handler = new Handler(Looper.getMainLooper(), new SnackbarCallback(1, this));
    }

    public static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    public final boolean dispatchDismiss(final SnackbarRecord record, final int event) {
        final SecurityContext host = (SecurityContext) record.hostRef.get();
        if (host != null) {
            handler.removeCallbacksAndMessages(record);
            // Message what 1 carries the event in arg1 and the host token as its object. The
            // record's own timeout is cancelled first so it cannot fire afterward.
            ScheduledAction.handler.sendMessage(ScheduledAction.handler.obtainMessage(1, event, 0, host.token));
            return true;
        }
        // The host was collected, so nothing is posted; the caller, as updateManagerTimeout does,
        // clears the record itself.
        return false;
    }

    public final boolean isCurrent(final SecurityContext context) {
        // Hosts are compared by identity; a null context or an empty current slot is never
        // current.
        return this.currentRecord != null && context != null && (this.currentRecord.hostRef.get() == context);
    }

    public final void pause(final SecurityContext context) {
        synchronized (this.lock) {
            if (this.isCurrent(context) && !this.currentRecord.paused) {
                this.currentRecord.paused = true;
                this.handler.removeCallbacksAndMessages(this.currentRecord);
            }
        }
    }

    public final void resume(final SecurityContext context) {
        synchronized (this.lock) {
            if (this.isCurrent(context) && this.currentRecord.paused) {
                this.currentRecord.paused = false;
                // Resuming schedules the full duration again, not the time left when it was
                // paused.
                this.scheduleTimeout(this.currentRecord);
            }
        }
    }

    public final void scheduleTimeout(final SnackbarRecord record) {
        int timeout = record.duration;
        // -2: shown until dismissed
        if (timeout == -2) {
            return;
        }
        // -1: short duration, other non-positive values: long duration
        if (timeout <= 0) {
            // Example: duration -1 waits 1500 ms, 0 waits 2750 ms, and 4000 waits 4000 ms.
            timeout = (timeout == -1 ? 1500 : 2750);
        }
        // Removing first keeps at most one pending timeout per record.
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), timeout);
    }

    public final void showNext() {
        if (nextRecord != null) {
            currentRecord = nextRecord;
            nextRecord = null;

            // A promoted record whose host was collected is discarded, leaving nothing current; it
            // is not retried.
            final SecurityContext host = (SecurityContext) currentRecord.hostRef.get();
            if (host != null)
                ScheduledAction.handler.sendMessage(ScheduledAction.handler.obtainMessage(0, host.token));
            else
                currentRecord = null;
        }
    }
}
