/*
 * Casts the inject argument to GroupMembersFragment, then calls prepare() on the
 * ViewModelHolderFourth given to the constructor, which drops its AppComponent argument.
 */
package app.injection;

import com.milalia.eptt.android.fragment.GroupMembersFragment;
import app.di.members.UserScope;

public final class GroupMembersInjector12 implements UserScope
{
	public final ViewModelHolderFourth provider;
	
	public GroupMembersInjector12(final AppComponent handler, final ViewModelHolderFourth provider)
	{
		super();
		this.provider = provider;
	}

	@Override
	public final void inject(Object fragment)
	{
		fragment = (GroupMembersFragment)fragment;
		this.provider.prepare();
		throw null;
	}
}
