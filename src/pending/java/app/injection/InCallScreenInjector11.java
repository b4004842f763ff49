package app.injection;

import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;

import app.injection.members.FragmentPresenter;

public final class InCallScreenInjector11 implements FragmentPresenter {


    @Override
    public final void injectFragment(Object fragment) {
        // A fragment that is not a DpadInCallScreenFragment fails here with ClassCastException.
        final DpadInCallScreenFragment fragmentTypeElement = (DpadInCallScreenFragment) fragment;
        throw null;
    }
}
