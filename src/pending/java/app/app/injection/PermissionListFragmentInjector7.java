package app.injection;

import com.milalia.eptt.android.fragment.PermissionListFragment;
import di.PermissionListFragmentSubcomponent;

public final class PermissionListFragmentInjector7 implements PermissionListFragmentSubcomponent
{

	@Override
	public final void inject(final Object instance)
	{
		// A non-PermissionListFragment instance fails at this cast; any other instance reaches the
		// throw, so inject never returns normally.
		PermissionListFragment fragment = (PermissionListFragment) instance;
		throw null;
	}
}
