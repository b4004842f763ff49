/*
 * Casts an instance to DpadRecentFragment for DpadRecentMembersInjection;
 * DpadRecentFragmentInjectorFactory builds this class when its dispatchIndex is 0.
 */
package app.injection;

import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;

import app.di.dpad.DpadRecentMembersInjection;

public final class DpadRecentFragmentInjector implements DpadRecentMembersInjection {

    public DpadRecentFragmentInjector(AppComponent component) {
    }

    @Override
    public final void inject(final Object instance) {
	final DpadRecentFragment mInstance = ((DpadRecentFragment)instance);
	throw null;
    }
}
