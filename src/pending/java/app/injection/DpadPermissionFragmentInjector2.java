package app.injection;

import app.di.dpad.DpadPermissionScope;
import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;

/**
 * Injector for DpadPermissionFragment.
 */
public final class DpadPermissionFragmentInjector2 implements DpadPermissionScope {
	@Override
	public void inject(Object object) {
		// A wrong argument type fails at this cast.
		DpadPermissionFragment instance = ((DpadPermissionFragment) object);
		throw null;
	}
}
