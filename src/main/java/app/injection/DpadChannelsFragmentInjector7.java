/*
 * Implements DpadChannelsFragmentInjectorBase's inject by casting the given instance to
 * DpadChannelsFragment; any other type fails with ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;

import app.di.dpad.DpadChannelsFragmentInjectorBase;

public final class DpadChannelsFragmentInjector7 implements DpadChannelsFragmentInjectorBase {
    @Override
    public final void inject(final Object instance) {
	final DpadChannelsFragment mInstance = ((DpadChannelsFragment)instance);
	throw null;
    }
}
