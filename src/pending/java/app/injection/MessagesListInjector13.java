/*
 * Casts the inject argument to MessagesListFragment, then calls prepare() on the stored
 * TabFragmentInjector14; the AppComponent argument is not kept.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MessagesListFragment;
import app.di.members.ChannelScope;

/**
 * Built by FragmentFactory for kind 0. Only the TabFragmentInjector14 is kept.
 */
public final class MessagesListInjector13 implements ChannelScope
{
	public final TabFragmentInjector14 provider;
	
	public MessagesListInjector13(final AppComponent handler, final TabFragmentInjector14 provider)
	{
		super();
		this.provider = provider;
	}

	@Override
	public final void inject(Object object)
	{
		object = (MessagesListFragment)object;
		// A non-null argument that is not a MessagesListFragment throws ClassCastException at the
		// cast above, so prepare() runs only for a matching or null argument.
		this.provider.prepare();
		throw null;
	}
}
