/*
 * Implements DpadPttButtonSettingMembersInjection's inject by casting the given instance to
 * DpadPttButtonSettingFragment, so any other type fails with ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;

import app.di.dpad.DpadPttButtonSettingMembersInjection;

public final class DpadPttButtonSettingFragmentInjector11 implements DpadPttButtonSettingMembersInjection {
    @Override
    public final void inject(final Object instance) {
	final DpadPttButtonSettingFragment mInstance = ((DpadPttButtonSettingFragment)instance);
	throw null;
    }
}
