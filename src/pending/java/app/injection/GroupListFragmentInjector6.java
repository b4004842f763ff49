/*
 * Provides a DeviceScope injector for GroupListFragment that holds only a FragmentInjectorMap3.
 * inject casts the argument, throwing ClassCastException for other types, then calls
 * createFragmentMap on the controller.
 */
package app.injection;

import app.di.members.DeviceScope;
import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListFragmentInjector6 implements DeviceScope {
    public final FragmentInjectorMap3 controller;

    public GroupListFragmentInjector6(
        AppComponent component,
        FragmentInjectorMap3 controller
    ) {
        this.controller = controller;
    }
    
    @Override
    public void inject(Object instance) {
        GroupListFragment frag = (GroupListFragment) instance;
        controller.createFragmentMap();
        throw null;
    }
}
