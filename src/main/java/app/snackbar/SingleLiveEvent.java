/*
 * LiveData in which each set value reaches one observer delivery. setValue raises a shared pending
 * flag, and observe wraps observers in OneShotObserver, which clears the flag on delivery, so the
 * value is not redelivered on re-activation.
 */
package app.snackbar;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.text.Checks;

import com.milalia.eptt.jcommon.Debugger;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner lifecycleowner, Observer<? super T> observer) {
        Checks.checkNotNullParam("owner", lifecycleowner);
        Checks.checkNotNullParam("observer", observer);
        if (hasActiveObservers())
            Debugger.i("SLE", "Multiple observers registered but only one will be notified of changes.");
        super.observe(lifecycleowner, new OneShotObserver(this, observer));
    }

    @Override
    public final void setValue(T value) {
        // Raised before super.setValue, which dispatches to active observers during the call and
        // would otherwise find the flag false.
        pending.set(true);
        super.setValue(value);
    }
}
