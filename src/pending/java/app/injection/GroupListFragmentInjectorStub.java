/*
 * Casts the object given to inject to GroupListFragment and calls buildComponentMap on the stored
 * ActivityProviderMap2, discarding its result. The constructor keeps only that helper, not the
 * AppComponent.
 */
package app.injection;

import app.di.members.DeviceScope;
import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListFragmentInjectorStub implements DeviceScope {
    public final ActivityProviderMap2 helper;

    public GroupListFragmentInjectorStub(AppComponent appComponent, ActivityProviderMap2 activityProviderMap2) {
        this.helper = activityProviderMap2;
    }

    @Override
    public final void inject(Object object) {
        GroupListFragment groupListFragment = (GroupListFragment)object;
        this.helper.buildComponentMap();
        throw null;
    }
}
