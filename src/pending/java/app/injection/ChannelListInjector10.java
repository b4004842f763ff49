/*
 * Casts the inject argument to ChannelListFragment, then calls prepare() on the
 * TabFragmentBasicInjector given at construction; no fragment field is assigned.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ChannelListFragment;
import app.di.members.ProcessScope;

/**
 * The AppComponent argument is not stored. Only the TabFragmentBasicInjector is kept.
 */
public final class ChannelListInjector10 implements ProcessScope
{
	public final TabFragmentBasicInjector factory;
	
	public ChannelListInjector10(final AppComponent handler, final TabFragmentBasicInjector factory)
	{
		super();
		this.factory = factory;
	}

	@Override
	public final void inject(Object fragment)
	{
		fragment = (ChannelListFragment)fragment;
		// Reached only when the cast succeeds, so a non-null argument of another type never
		// triggers prepare().
		factory.prepare();
		throw null;
	}
}
