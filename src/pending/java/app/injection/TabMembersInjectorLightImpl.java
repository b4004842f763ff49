package app.injection;

import app.di.members.FragmentScope;
import com.milalia.eptt.android.fragment.TabFragment;

import dagger.android.DispatchingAndroidInjector;

/**
 * A TabFragment injector of another version: it gives the tab its child-screen injector map, the
 * app component's entries and the children that ServiceProviderB builds from this injector.
 */
public final class TabMembersInjectorLightImpl implements FragmentScope {
    public final AppComponent component;
    public final TabMembersInjectorLightImpl self = this;

    public TabMembersInjectorLightImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        ((TabFragment) instance).dispatchingAndroidInjector = buildInjectorMap();
    }

    public DispatchingAndroidInjector<Object> buildInjectorMap() {
        return TabInjectorMaps.tabInjector(component, new ServiceProviderB(this, 0), new ServiceProviderB(this, 1), new ServiceProviderB(this, 2),
                new ServiceProviderB(this, 3), new ServiceProviderB(this, 4), new ServiceProviderB(this, 5), new ServiceProviderB(this, 6), new ServiceProviderB(this, 7));
    }
}
