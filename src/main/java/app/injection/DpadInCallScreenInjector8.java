/*
 * Casts the inject argument to DpadInCallScreenFragment, so any other non-null type throws
 * ClassCastException; the injector keeps no state and sets no field.
 */
package app.injection;

import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;
import app.di.dpad.FragmentPresenter;

public final class DpadInCallScreenInjector8
    implements FragmentPresenter
{
    @Override
    public final void inject(Object presenter)
    {
        presenter = (DpadInCallScreenFragment)presenter;
        throw null;
    }
}
