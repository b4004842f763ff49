package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;
import app.di.dpad.DpadPermissionFragmentMembersInjector;

/**
 * Members injector for {@link com.milalia.eptt.android.dpad.settings.DpadPermissionFragment}
 */
public final class DpadPermissionFragmentInjector5 implements DpadPermissionFragmentMembersInjector {

	/**
	 * This injector takes no dependencies.
	 */
	public DpadPermissionFragmentInjector5() {
	}

	@Override // dpadmembers.DpadPermissionFragmentMembersInjector
	public void inject(Object raw) {
		DpadPermissionFragment target = (DpadPermissionFragment) raw;
		// Throwing null raises a NullPointerException, so inject never returns normally for a
		// DpadPermissionFragment.
		throw null;
	}
}
