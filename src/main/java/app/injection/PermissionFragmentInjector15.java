/*
 * Implements ResourceScope for PermissionFragment: inject casts its untyped argument, so any other
 * type fails with ClassCastException.
 */
package app.injection;

import app.di.members.ResourceScope;
import com.milalia.eptt.android.fragment.PermissionFragment;

public final class PermissionFragmentInjector15 implements ResourceScope {

	public PermissionFragmentInjector15() {
	}

	@Override // app.di.members.ResourceScope
	public void inject(Object raw) {
		PermissionFragment target = (PermissionFragment) raw;
		throw null;
	}
}
