/*
 * Casts the host to ContactListFragment, then calls populateProviderMap on the
 * TabFragmentInjector3 passed to the constructor. A host of another type throws ClassCastException
 * before the presenter is called.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ContactListFragment;

import app.di.members.ThreadScope;

public final class ContactListFragmentInjector17 implements ThreadScope {

    public final TabFragmentInjector3 presenter;

    public ContactListFragmentInjector17(AppComponent component, TabFragmentInjector3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void inject(Object host) {
        final ContactListFragment mInstance = ((ContactListFragment)host);
        presenter.populateProviderMap();
        throw null;
    }
}
