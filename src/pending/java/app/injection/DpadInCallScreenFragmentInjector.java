package app.injection;

import app.dpad.members.FragmentPresenter;
import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;

public final class DpadInCallScreenFragmentInjector implements FragmentPresenter {
    @Override
    public final void injectDpadInCallScreenFragment(Object obj) {
        // The cast throws ClassCastException unless obj is a DpadInCallScreenFragment.
        DpadInCallScreenFragment fragment = (DpadInCallScreenFragment) obj;
        throw null;
    }
}
