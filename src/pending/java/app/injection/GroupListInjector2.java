/*
 * Holds one FragmentProviderMap, set by the constructor, and calls its initialize method on each
 * inject.
 */
package app.injection;

import com.milalia.eptt.android.fragment.GroupListFragment;
import app.di.members.DeviceScope;

/**
 * Member injector for GroupListFragment that holds a FragmentProviderMap.
 */
public final class GroupListInjector2 implements DeviceScope {

    public final FragmentProviderMap store;

    @Override
    public final void inject(Object obj) {
        GroupListFragment instance = (GroupListFragment) obj;
        // Runs only after the cast succeeds; a null store fails here with a NullPointerException.
        store.initialize();
        throw null;
    }

    public GroupListInjector2(AppComponent component, FragmentProviderMap storeProvider) {
        this.store = storeProvider;
    }
}
