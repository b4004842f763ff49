/*
 * DeviceScope members injector for GroupListFragment that keeps the TabFragmentBasicInjector
 * passed to its constructor; inject casts the target, then asks that injector to build its
 * fragment map.
 */
package app.injection;

import app.di.members.DeviceScope;
import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListInjector5 implements DeviceScope {
    public final TabFragmentBasicInjector owner;

    public GroupListInjector5(AppComponent appComponent, TabFragmentBasicInjector tabFragmentInjectorMap) {
        owner = tabFragmentInjectorMap;
    }

    @Override
    public final void inject(Object target) {
        GroupListFragment obj = (GroupListFragment) target;
        // A null owner would throw NullPointerException here, after the cast has already
        // succeeded.
        owner.buildFragmentMap();
        throw null;
    }
}
