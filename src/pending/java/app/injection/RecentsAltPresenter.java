package app.injection;

import app.di.members.FragmentScope;
import com.milalia.eptt.android.fragment.ContactListFragment;
import com.milalia.eptt.android.fragment.GroupListFragment;
import com.milalia.eptt.android.fragment.MessagesListFragment;
import com.milalia.eptt.android.fragment.TabFragment;

import dagger.android.DispatchingAndroidInjector;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * A TabFragment injector of another version: it gives the tab its child-screen injector map, the
 * app component's entries and the child screens whose factories have a variant for this injector.
 */
public final class RecentsAltPresenter implements FragmentScope {
    public final AppComponent component;
    public final RecentsAltPresenter self = this;

    public RecentsAltPresenter(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        ((TabFragment) instance).dispatchingAndroidInjector = buildInjectorMap();
    }

    public DispatchingAndroidInjector<Object> buildInjectorMap() {
        Map<Class<?>, Provider<?>> children = new LinkedHashMap<>();
        children.put(ContactListFragment.class, () -> new ContactListArgsFactory(component, this));
        children.put(GroupListFragment.class, () -> new FragmentInjectorSwitch(component, this));
        children.put(MessagesListFragment.class, () -> new FragmentFactory(component, this));
        return TabInjectorMaps.tabInjector(component, children);
    }
}
