/*
 * Implements FragmentPresenter for DpadInCallScreenFragment; inject casts its argument, so a
 * non-null object of another type raises ClassCastException.
 */
package app.injection;

import app.di.dpad.FragmentPresenter;
import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;

public final class DpadInCallScreenFragmentInjector implements FragmentPresenter {
    @Override
    public final void inject(Object obj) {
        DpadInCallScreenFragment fragment = (DpadInCallScreenFragment) obj;
        throw null;
    }
}
