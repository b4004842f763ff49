/*
 * Implements the FragmentPresenter inject hook for DpadInCallScreenFragment by casting the given
 * object to that type; other types raise ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;
import app.di.dpad.FragmentPresenter;

@SuppressWarnings("ClassNameDiffersFromFileName")
public final class DpadInCallScreenFragmentInjector5 implements FragmentPresenter {
    @Override
    public final void inject(Object instance) {
        DpadInCallScreenFragment target = (DpadInCallScreenFragment) instance;
        throw null;
    }
}
