/*
 * Implements DpadContactMembersInjection with no fields. inject narrows its Object argument to
 * DpadContactFragment, so any other type fails with ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;
import app.di.dpad.DpadContactMembersInjection;

/**
 * Members injector for {@link com.milalia.eptt.android.dpad.contacts.DpadContactFragment}
 */
public final class DpadContactFragmentInjector10 implements DpadContactMembersInjection {

	public DpadContactFragmentInjector10() {
	}

	@Override // app.di.dpad.DpadContactMembersInjection
	public void inject(Object raw) {
		DpadContactFragment target = (DpadContactFragment) raw;
		throw null;
	}
}
