/*
 * Injector for DpadInCallScreenFragment that implements FragmentPresenter. inject casts the
 * received Object to that fragment type, so other types throw ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;
import app.di.dpad.FragmentPresenter;

public final class DpadInCallScreenInjector implements FragmentPresenter {

    public DpadInCallScreenInjector() {
    }

    @Override
    public void inject(final Object anObject) {
        DpadInCallScreenFragment target = (DpadInCallScreenFragment) anObject;
        throw null;
    }
}
