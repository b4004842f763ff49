/*
 * Implements DpadContactMembersInjection's inject by casting the given instance to
 * DpadContactFragment; an object of another type throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;

import app.di.dpad.DpadContactMembersInjection;

public final class DpadContactFragmentInjector8 implements DpadContactMembersInjection {
    @Override
    public final void inject(final Object instance) {
	final DpadContactFragment mInstance = ((DpadContactFragment)instance);
	throw null;
    }
}
