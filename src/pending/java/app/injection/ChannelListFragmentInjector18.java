/*
 * inject casts its argument to ChannelListFragment, then calls registerFactories on the
 * FragmentFactoryMap, the only constructor argument that is stored.
 */
package app.injection;

import app.di.members.ProcessScope;
import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListFragmentInjector18 implements ProcessScope {
	public final FragmentFactoryMap presenter;

	public ChannelListFragmentInjector18(AppComponent component, FragmentFactoryMap presenter) {
		this.presenter = presenter;
	}

	@Override // app.di.members.ProcessScope
	public void inject(Object raw) {
		ChannelListFragment target = (ChannelListFragment) raw;
		// This call runs after the cast, so a wrong argument type fails before registerFactories
		// is invoked.
		presenter.registerFactories();
		throw null;
	}
}
