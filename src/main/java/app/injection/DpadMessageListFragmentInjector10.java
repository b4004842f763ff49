/*
 * Implements DpadMessageListFragmentMembersInjector with no fields and a no-argument constructor.
 * inject narrows its Object argument to DpadMessageListFragment, so any other type fails with
 * ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;
import app.di.dpad.DpadMessageListFragmentMembersInjector;

/**
 * Members injector for {@link com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment}
 */
public final class DpadMessageListFragmentInjector10 implements DpadMessageListFragmentMembersInjector {

	public DpadMessageListFragmentInjector10() {
	}

	@Override // app.di.dpad.DpadMessageListFragmentMembersInjector
	public void inject(Object raw) {
		DpadMessageListFragment target = (DpadMessageListFragment) raw;
		throw null;
	}
}
