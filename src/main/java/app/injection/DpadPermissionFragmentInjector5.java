/*
 * Implements DpadPermissionMembersInjection with no fields and a no-argument constructor. inject
 * casts its Object argument to DpadPermissionFragment, so other types fail with
 * ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPermissionMembersInjection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;

/**
 * Members injector for {@link com.milalia.eptt.android.dpad.settings.DpadPermissionFragment}
 */
public final class DpadPermissionFragmentInjector5 implements DpadPermissionMembersInjection {

	public DpadPermissionFragmentInjector5() {
	}

	@Override // app.di.dpad.DpadPermissionMembersInjection
	public void inject(Object raw) {
		DpadPermissionFragment target = (DpadPermissionFragment) raw;
		throw null;
	}
}
