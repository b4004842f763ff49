/*
 * Implements the AppScope inject method for PermissionListFragment, which first casts the given
 * object to that fragment type.
 */
package app.injection;

import app.di.members.AppScope;

import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListFragmentInjector7 implements AppScope
{

	@Override
	public final void inject(final Object instance)
	{
		// Any other argument type stops here with a ClassCastException.
		PermissionListFragment fragment = (PermissionListFragment) instance;
		throw null;
	}
}
