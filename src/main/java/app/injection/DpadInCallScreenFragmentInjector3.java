/*
 * Injector for DpadInCallScreenFragment that keeps no dependencies; its cast rejects any argument
 * that is not that fragment type.
 */
package app.injection;

import app.di.dpad.FragmentPresenter;
import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;

public final class DpadInCallScreenFragmentInjector3 implements FragmentPresenter {
    @Override
    public final void inject(Object fragment) {
        DpadInCallScreenFragment instance = ((DpadInCallScreenFragment) fragment);
        throw null;
    }
}
