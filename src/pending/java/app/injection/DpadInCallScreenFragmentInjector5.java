package app.injection;

import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;
import dpadmembers.FragmentPresenter;

@SuppressWarnings("ClassNameDiffersFromFileName")
public final class DpadInCallScreenFragmentInjector5 implements FragmentPresenter {
    @Override
    public final void injectMembers(Object instance) {
        DpadInCallScreenFragment target = (DpadInCallScreenFragment) instance;
        throw null;
    }
}
