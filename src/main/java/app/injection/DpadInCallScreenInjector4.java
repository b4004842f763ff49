package app.injection;

import app.di.dpad.FragmentPresenter;
import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;

/**
 * Implements FragmentPresenter's inject for a DpadInCallScreenFragment; the cast throws
 * ClassCastException for any non-null argument of another type.
 */
public final class DpadInCallScreenInjector4 implements FragmentPresenter {
    @Override
    public void inject(final Object o) {
        final DpadInCallScreenFragment dpadInCallScreenFragment = (DpadInCallScreenFragment) o;
        throw null;
    }
}
