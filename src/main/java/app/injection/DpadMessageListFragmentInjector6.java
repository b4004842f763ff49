/*
 * Implements DpadMessageListFragmentMembersInjector's inject by casting the given instance to
 * DpadMessageListFragment; any other type throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;

import app.di.dpad.DpadMessageListFragmentMembersInjector;

public final class DpadMessageListFragmentInjector6 implements DpadMessageListFragmentMembersInjector {
    @Override
    public final void inject(final Object instance) {
	final DpadMessageListFragment mInstance = ((DpadMessageListFragment)instance);
	throw null;
    }
}
