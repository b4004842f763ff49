/*
 * Dpad member injector for DpadPermissionFragment; inject casts the object it is given to that
 * fragment, throwing ClassCastException for other types.
 */
package app.injection;

import app.di.dpad.DpadPermissionMembersInjection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;

public final class DpadPermissionFragmentInjector2 implements DpadPermissionMembersInjection {
	@Override
	public void inject(Object object) {
		DpadPermissionFragment instance = ((DpadPermissionFragment) object);
		throw null;
	}
}
