package app.callmanager;

import com.milalia.eptt.android.service.PttListener;

/**
 * Posted to the service handler when the core's ready state changes: tells one listener that
 * the service state changed.
 */
public final class ReadyStateNotifier implements Runnable {
    public final PttListener listener;
    public final boolean ready;

    public ReadyStateNotifier(PttListener listener, boolean ready) {
        this.listener = listener;
        this.ready = ready;
    }

    @Override
    public void run() {
        listener.onStateChanged();
    }
}
