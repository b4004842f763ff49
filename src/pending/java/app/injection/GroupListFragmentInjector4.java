/*
 * Casts its argument to GroupListFragment, then calls buildProviderMap on the ActivityProviderMap
 * supplied at construction; a wrong type stops at the cast, before the map is touched.
 */
package app.injection;

import app.di.members.DeviceScope;
import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListFragmentInjector4 implements DeviceScope {
    public final ActivityProviderMap presenter;

    public GroupListFragmentInjector4(AppComponent component, ActivityProviderMap isTablet) {
        presenter = isTablet;
    }

    @Override
    public final void inject(Object instance) {
        GroupListFragment fragment = (GroupListFragment) instance;
        presenter.buildProviderMap();
        throw null;
    }

}
