package app.injection;

import app.di.members.FragmentScope;
import com.milalia.eptt.android.fragment.TabFragment;

import dagger.android.DispatchingAndroidInjector;

/**
 * A TabFragment injector of another version: it gives the tab its child-screen injector map, the
 * app component's entries and the children that ServiceProviderA builds from this injector.
 */
public final class TabMembersInjectorImpl implements FragmentScope {
    public final AppComponent component;
    public final TabMembersInjectorImpl self = this;

    public TabMembersInjectorImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        ((TabFragment) instance).dispatchingAndroidInjector = buildInjectorMap();
    }

    public DispatchingAndroidInjector<Object> buildInjectorMap() {
        return TabInjectorMaps.tabInjector(component, new ServiceProviderA(this, 0), new ServiceProviderA(this, 1), new ServiceProviderA(this, 2),
                new ServiceProviderA(this, 3), new ServiceProviderA(this, 4), new ServiceProviderA(this, 5), new ServiceProviderA(this, 6), new ServiceProviderA(this, 7));
    }

    public DispatchingAndroidInjector<Object> buildFragmentMap() {
        return buildInjectorMap();
    }
}
