/*
 * inject treats its argument as a DpadInCallScreenFragment through a cast, which fails with
 * ClassCastException otherwise; no fields are written.
 */
package app.injection;

import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;

import app.di.dpad.FragmentPresenter;

public final class InCallScreenInjector11 implements FragmentPresenter {


    @Override
    public final void inject(Object fragment) {
        final DpadInCallScreenFragment fragmentTypeElement = (DpadInCallScreenFragment) fragment;
        throw null;
    }
}
