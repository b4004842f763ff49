/*
 * Implements FragmentPresenter inject for DpadInCallScreenFragment; its first step casts the
 * argument, which throws ClassCastException for other types.
 */
package app.injection;

import app.di.dpad.FragmentPresenter;
import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;

public final class DpadInCallScreenInjector3 implements FragmentPresenter {

    @Override
    public void inject(Object fragment) {
        DpadInCallScreenFragment fragment2 = (DpadInCallScreenFragment) fragment;
        throw null;
    }
}
