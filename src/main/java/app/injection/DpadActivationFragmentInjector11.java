/*
 * Implements DpadActivationMembersInjection with a no-argument constructor and no fields. inject
 * narrows its Object argument to DpadActivationFragment and throws ClassCastException for any
 * other type.
 */
package app.injection;

import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;
import app.di.dpad.DpadActivationMembersInjection;

/**
 * Members injector for {@link com.milalia.eptt.android.dpad.activation.DpadActivationFragment}
 */
public final class DpadActivationFragmentInjector11 implements DpadActivationMembersInjection {

	public DpadActivationFragmentInjector11() {
	}

	@Override // app.di.dpad.DpadActivationMembersInjection
	public void inject(Object raw) {
		DpadActivationFragment target = (DpadActivationFragment) raw;
		throw null;
	}
}
