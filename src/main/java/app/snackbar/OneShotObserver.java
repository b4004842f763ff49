/*
 * Observer wrapper that forwards a value only while the owning SingleLiveEvent still has an
 * unconsumed pending flag.
 */
package app.snackbar;

import androidx.lifecycle.Observer;

import app.text.Checks;

public final class OneShotObserver implements Observer {
    public final SingleLiveEvent liveData;
    public final Observer observer;

    public OneShotObserver(SingleLiveEvent singleliveevent, Observer observer1) {
        liveData = singleliveevent;
        observer = observer1;
    }

    /**
     * The flag is shared by all wrappers on one liveData, so only the first wrapper to run
     * delivers; the rest see false and drop the value.
     */
    @Override
    public final void onChanged(Object value) {
        Checks.checkNotNullParam("this$0", liveData);
        Checks.checkNotNullParam("$observer", observer);
        // Deliver only the first change after each setValue
        if (liveData.pending.compareAndSet(true, false))
            observer.onChanged(value);
    }
}
