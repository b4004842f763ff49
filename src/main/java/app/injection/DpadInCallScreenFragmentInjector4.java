/*
 * Implements FragmentPresenter with a no-argument constructor and no fields. inject casts its
 * argument to DpadInCallScreenFragment and throws ClassCastException for any other type.
 */
package app.injection;

import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;
import app.di.dpad.FragmentPresenter;

/**
 * Members injector for {@link com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment}
 */
public final class DpadInCallScreenFragmentInjector4 implements FragmentPresenter {

	public DpadInCallScreenFragmentInjector4() {
	}

	@Override // app.di.dpad.FragmentPresenter
	public void inject(Object raw) {
		DpadInCallScreenFragment target = (DpadInCallScreenFragment) raw;
		throw null;
	}
}
