/*
 * FragmentPresenter implementation for DpadInCallScreenFragment; inject casts its untyped target,
 * so any other type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.FragmentPresenter;
import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;

public final class DpadInCallScreenInjector5 implements FragmentPresenter {
    @Override
    public final void inject(Object target) {
        DpadInCallScreenFragment obj = (DpadInCallScreenFragment) target;
        throw null;
    }
}
