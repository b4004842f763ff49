package app.injection;

import app.dpad.members.FragmentPresenter;
import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;

/**
 * Member injector for DpadInCallScreenFragment; it takes no dependencies.
 */
public final class DpadInCallScreenInjector7 implements FragmentPresenter {
    @Override
    public void a(Object instance) {
        // The cast throws ClassCastException for any other type.
        DpadInCallScreenFragment target = (DpadInCallScreenFragment) instance;
        // This method always raises NullPointerException and never returns.
        throw null;
    }
}
