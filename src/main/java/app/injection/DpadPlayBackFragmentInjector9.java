/*
 * Implements DpadPlayBackMembersInjection's inject by casting the given instance to
 * DpadPlayBackFragment; an object of another type throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;

import app.di.dpad.DpadPlayBackMembersInjection;

public final class DpadPlayBackFragmentInjector9 implements DpadPlayBackMembersInjection {
    @Override
    public final void inject(final Object instance) {
	final DpadPlayBackFragment mInstance = ((DpadPlayBackFragment)instance);
	throw null;
    }
}
