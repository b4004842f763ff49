/*
 * Implements AppScope for PermissionListFragment: inject casts its untyped argument, so any other
 * type fails with ClassCastException.
 */
package app.injection;

import app.di.members.AppScope;
import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListFragmentInjector16 implements AppScope {

	public PermissionListFragmentInjector16() {
	}

	@Override // app.di.members.AppScope
	public void inject(Object raw) {
		PermissionListFragment target = (PermissionListFragment) raw;
		throw null;
	}
}
