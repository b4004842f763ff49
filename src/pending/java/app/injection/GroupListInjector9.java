/*
 * Members injector for GroupListFragment. It keeps only the InjectorMapFactory it receives and
 * ignores the AppComponent argument. inject casts the target, then calls buildInjectorMap on that
 * factory.
 */
package app.injection;

import app.di.members.DeviceScope;
import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListInjector9 implements DeviceScope {
    public final InjectorMapFactory presenter;

    public GroupListInjector9(AppComponent injectorMapFactory, InjectorMapFactory presenter) {
        this.presenter = presenter;
    }

    @Override
    public void inject(Object instance) {
        GroupListFragment target = (GroupListFragment) instance;
        presenter.buildInjectorMap();
        throw null;
    }
}
