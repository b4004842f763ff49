/*
 * Members injector for GroupListFragment backed by a ComponentFactoryMap. inject casts its
 * argument to GroupListFragment, throwing ClassCastException otherwise, and then calls
 * registerFactories on the stored map.
 */
package app.injection;

import app.di.members.DeviceScope;
import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListInjector implements DeviceScope {

    public final ComponentFactoryMap store;

    public GroupListInjector(final AppComponent component, final ComponentFactoryMap store) {
        this.store = store;
    }

    @Override
    public void inject(final Object anObject) {
        GroupListFragment target = (GroupListFragment) anObject;
        // Repeats on every inject call and runs only once the cast has accepted the argument.
        store.registerFactories();
        throw null;
    }
}
