/*
 * inject casts its argument to GroupListFragment, then calls createClassMap on the
 * TabFragmentInjector9, the only constructor argument that is stored.
 */
package app.injection;

import app.di.members.DeviceScope;
import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListFragmentInjector15 implements DeviceScope {
	public final TabFragmentInjector9 viewModel;

	public GroupListFragmentInjector15(AppComponent component, TabFragmentInjector9 viewModel) {
		this.viewModel = viewModel;
	}

	@Override // app.di.members.DeviceScope
	public void inject(Object raw) {
		GroupListFragment target = (GroupListFragment) raw;
		// This call runs after the cast, so a wrong argument type fails before createClassMap is
		// invoked.
		viewModel.createClassMap();
		throw null;
	}
}
