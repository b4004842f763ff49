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
public final class InCallPresenter implements FragmentScope {
    public final AppComponent appComponent;
    public final InCallPresenter self = this;

    public InCallPresenter(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(Object instance) {
        ((TabFragment) instance).dispatchingAndroidInjector = buildInjectorMap();
    }

    public DispatchingAndroidInjector<Object> buildInjectorMap() {
        Map<Class<?>, Provider<?>> children = new LinkedHashMap<>();
        children.put(ContactListFragment.class, () -> new ContactListArgsFactory(appComponent, this));
        children.put(GroupListFragment.class, () -> new FragmentInjectorSwitch(appComponent, this));
        children.put(MessagesListFragment.class, () -> new FragmentFactory(appComponent, this));
        return TabInjectorMaps.tabInjector(appComponent, children);
    }
}
