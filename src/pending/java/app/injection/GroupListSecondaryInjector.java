/*
 * Casts its argument to GroupListFragment and then calls registerMappings on the
 * FragmentInjectorMap2 given to the constructor; a wrong type fails at the cast before
 * registerMappings runs.
 */
package app.injection;

import app.di.members.DeviceScope;
import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListSecondaryInjector implements DeviceScope {
    public final FragmentInjectorMap2 presenter;

    public GroupListSecondaryInjector(AppComponent component, FragmentInjectorMap2 isTablet) {
        this.presenter = isTablet;

    }

    @Override
    public final void inject(Object instance) {
        GroupListFragment fragment = (GroupListFragment) instance;
        presenter.registerMappings();
        throw null;
    }
}
