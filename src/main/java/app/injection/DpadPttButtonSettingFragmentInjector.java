/*
 * Dpad member injector for DpadPttButtonSettingFragment; inject casts its argument to that
 * fragment type, so passing any other object throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPttButtonSettingMembersInjection;
import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;

public final class DpadPttButtonSettingFragmentInjector implements DpadPttButtonSettingMembersInjection {
	@Override
	public void inject(Object object) {
		DpadPttButtonSettingFragment instance = ((DpadPttButtonSettingFragment) object);
		throw null;
	}
}
