package app.injection;

import app.di.members.FragmentScope;
import com.milalia.eptt.android.fragment.TabFragment;

import dagger.android.DispatchingAndroidInjector;

/**
 * A TabFragment injector for a tab with no activity injector: it gives the tab its child-screen injector map, the
 * app component's entries and the children that ServiceProvider builds from this injector.
 */
public final class CallComponent implements FragmentScope {
    public final AppComponent a;
    public final CallComponent b = this;

    public CallComponent(AppComponent a) {
        this.a = a;
    }

    @Override
    public void inject(Object instance) {
        ((TabFragment) instance).dispatchingAndroidInjector = buildInjectorMap();
    }

    public DispatchingAndroidInjector<Object> buildInjectorMap() {
        return TabInjectorMaps.tabInjector(a, new ServiceProvider(this, 0), new ServiceProvider(this, 1), new ServiceProvider(this, 2),
                new ServiceProvider(this, 3), new ServiceProvider(this, 4), new ServiceProvider(this, 5), new ServiceProvider(this, 6), new ServiceProvider(this, 7));
    }

    public DispatchingAndroidInjector<Object> build() {
        return buildInjectorMap();
    }

    public DispatchingAndroidInjector<Object> get() {
        return buildInjectorMap();
    }

    public DispatchingAndroidInjector<Object> buildProviderMap() {
        return buildInjectorMap();
    }

    public DispatchingAndroidInjector<Object> buildInjectorFactories() {
        return buildInjectorMap();
    }

    public DispatchingAndroidInjector<Object> populateFactoryMap() {
        return buildInjectorMap();
    }
}
