/*
 * Casts the host to GroupListFragment and then calls buildBindings on the
 * ComponentBindingMapProvider stored at construction. Because the cast comes first, another host
 * type fails with ClassCastException before buildBindings.
 */
package app.injection;

import com.milalia.eptt.android.fragment.GroupListFragment;

import app.di.members.DeviceScope;

public final class GroupListFragmentAltInjector2 implements DeviceScope {

    public final ComponentBindingMapProvider presenter;

    public GroupListFragmentAltInjector2(AppComponent component, ComponentBindingMapProvider presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void inject(Object host) {
        final GroupListFragment mInstance = ((GroupListFragment)host);
        presenter.buildBindings();
        throw null;
    }
}
