package app.injection;

import app.di.members.FragmentScope;
import com.milalia.eptt.android.fragment.ContactListFragment;
import com.milalia.eptt.android.fragment.GroupListFragment;
import com.milalia.eptt.android.fragment.RecentsListFragment;
import com.milalia.eptt.android.fragment.TabFragment;

import dagger.android.DispatchingAndroidInjector;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * A TabFragment injector of another version: it gives the tab its child-screen injector map, the
 * app component's entries and the child screens whose factories have a variant for this injector.
 */
public final class ContactListViewModelHolder implements FragmentScope {
    public final AppComponent component;
    public final ContactListViewModelHolder self = this;

    public ContactListViewModelHolder(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        ((TabFragment) instance).dispatchingAndroidInjector = buildInjectorMap();
    }

    public DispatchingAndroidInjector<Object> buildInjectorMap() {
        Map<Class<?>, Provider<?>> children = new LinkedHashMap<>();
        children.put(GroupListFragment.class, () -> new GroupListFragmentInjector2(component, this));
        children.put(ContactListFragment.class, () -> new ContactListFragmentInjectorFactory(component, this));
        children.put(RecentsListFragment.class, () -> new RecentsListProviderSwitch(component, this));
        return TabInjectorMaps.tabInjector(component, children);
    }

    public DispatchingAndroidInjector<Object> androidInjector() {
        return buildInjectorMap();
    }

    public DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
        return buildInjectorMap();
    }
}
