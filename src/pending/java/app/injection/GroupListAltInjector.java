/*
 * Members injector for GroupListFragment holding a TabFragmentInjector13. inject casts the
 * argument, throwing ClassCastException for other types, and then calls registerFragmentProviders
 * on that object.
 */
package app.injection;

import app.di.members.DeviceScope;
import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListAltInjector implements DeviceScope {

    public final TabFragmentInjector13 store;

    public GroupListAltInjector(final AppComponent component, final TabFragmentInjector13 store) {
        this.store = store;
    }

    @Override
    public void inject(final Object anObject) {
        GroupListFragment target = (GroupListFragment) anObject;
        // Called on every inject, after the type check, so a wrong argument never reaches this
        // registration.
        store.registerFragmentProviders();
        throw null;
    }
}
