package app.injection;

import app.di.members.FragmentScope;
import com.milalia.eptt.android.fragment.TabFragment;

import dagger.android.DispatchingAndroidInjector;

/**
 * A TabFragment injector of another version: its child-screen injector map holds the app
 * component's entries and the base dialog, whose DialogFactory variant this injector selects.
 */
public final class TabFragmentInjector15 implements FragmentScope {
    public final AppComponent component;

    public TabFragmentInjector15(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        ((TabFragment) instance).dispatchingAndroidInjector = buildInjectorMap();
    }

    public DispatchingAndroidInjector<Object> buildInjectorMap() {
        return TabInjectorMaps.tabInjector(component, () -> new DialogFactory(component, this));
    }
}
