/*
 * Implements DpadAboutMembersInjection's inject by casting the instance to DpadAboutFragment; an
 * object of another type throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.about.DpadAboutFragment;

import app.di.dpad.DpadAboutMembersInjection;

public final class DpadAboutFragmentInjector10 implements DpadAboutMembersInjection {
    @Override
    public final void inject(final Object instance) {
	final DpadAboutFragment mInstance = ((DpadAboutFragment)instance);
	throw null;
    }
}
