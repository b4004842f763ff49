/*
 * Members injector for DpadInCallScreenFragment. inject casts its argument to that type, so any
 * other object raises ClassCastException.
 */
package app.injection;

import app.di.dpad.FragmentPresenter;
import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;

public final class DpadInCallScreenInjector7 implements FragmentPresenter {
    @Override
    public void inject(Object instance) {
        DpadInCallScreenFragment target = (DpadInCallScreenFragment) instance;
        throw null;
    }
}
