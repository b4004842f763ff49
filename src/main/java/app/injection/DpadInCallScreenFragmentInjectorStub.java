/*
 * Casts the object handed to inject to DpadInCallScreenFragment, so passing another type raises
 * ClassCastException; the method sets no field on it.
 */
package app.injection;

import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;
import app.di.dpad.FragmentPresenter;

public final class DpadInCallScreenFragmentInjectorStub implements FragmentPresenter {

    @Override
    public final void inject(Object object) {
        DpadInCallScreenFragment dpadInCallScreenFragment = (DpadInCallScreenFragment)object;
        throw null;
    }
}
