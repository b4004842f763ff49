/*
 * Injector for ContactListFragment under ThreadScope that stores only the TabFragmentInjectorMap
 * passed in. On inject it casts the argument and calls the map's buildInjectorMap.
 */
package app.injection;

import app.di.members.ThreadScope;
import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListFragmentInjector13 implements ThreadScope {
    public final TabFragmentInjectorMap presenter;

    public ContactListFragmentInjector13(AppComponent appComponent, TabFragmentInjectorMap presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void inject(Object arg) {
        ContactListFragment fragment = (ContactListFragment) arg;
        presenter.buildInjectorMap();
        throw null;
    }
}
