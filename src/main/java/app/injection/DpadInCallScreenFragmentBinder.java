/*
 * Member injector for DpadInCallScreenFragment; inject casts its argument, so another type throws
 * ClassCastException, and sets no fields.
 */
package app.injection;

import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;

public final class DpadInCallScreenFragmentBinder implements app.di.dpad.FragmentPresenter {
    @Override
    public final void inject(Object obj) {
        ((DpadInCallScreenFragment) obj).getClass();
        throw null;
    }
}
