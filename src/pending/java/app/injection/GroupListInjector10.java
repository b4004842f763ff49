/*
 * Casts the inject argument to GroupListFragment, then calls prepare() on the TabFragmentInjector8
 * given at construction; no fragment field is assigned.
 */
package app.injection;

import com.milalia.eptt.android.fragment.GroupListFragment;
import app.di.members.DeviceScope;

/**
 * Keeps only the TabFragmentInjector8. The AppComponent argument is dropped.
 */
public final class GroupListInjector10 implements DeviceScope
{
	public final TabFragmentInjector8 provider;
	
	public GroupListInjector10(final AppComponent handler, final TabFragmentInjector8 provider)
	{
		super();
		this.provider = provider;
	}

	@Override
	public final void inject(Object fragment)
	{
		fragment = (GroupListFragment)fragment;
		// Runs only after a successful cast, so an argument of the wrong type throws before
		// prepare() is called.
		this.provider.prepare();
		throw null;
	}
}
