/*
 * FragmentPresenter implementation for DpadInCallScreenFragment; inject first casts the received
 * object to DpadInCallScreenFragment, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.FragmentPresenter;

import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;

public final class DpadInCallScreenFragmentInjector6
        implements FragmentPresenter {

    @Override
    public final void inject(Object obj) {
        DpadInCallScreenFragment fragment = (DpadInCallScreenFragment) obj;
        throw null;
    }
}
