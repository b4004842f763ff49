/*
 * DeviceScope members injector for GroupListFragment. It keeps the InjectorFactoryMap given at
 * construction. inject casts its argument to GroupListFragment and then calls dispatchingInjector
 * on that stored map.
 */
package app.injection;

import app.di.members.DeviceScope;
import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListFragmentInjector17
        implements DeviceScope {

    public final InjectorFactoryMap controller;

    public GroupListFragmentInjector17(AppComponent appComponent, InjectorFactoryMap injectorFactoryMap) {
        this.controller = injectorFactoryMap;
    }

    @Override
    public final void inject(Object obj) {
        GroupListFragment fragment = (GroupListFragment) obj;
        controller.dispatchingInjector();
        throw null;
    }
}
