/*
 * Twin of ContactListFragmentInjector14 that uses a ContactListOtherHost: inject casts its
 * argument to ContactListFragment, then calls the host's getActivityInjectorFactories; a null host
 * throws NullPointerException.
 */
package app.injection;

import app.di.members.ThreadScope;
import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListFragmentInjectorAlt implements ThreadScope {
    public final ContactListOtherHost host;

    public ContactListFragmentInjectorAlt(AppComponent component, ContactListOtherHost host) {
        this.host = host;
    }

    @Override
    public final void inject(Object instance) {
        ContactListFragment fragment = (ContactListFragment) instance;
        host.getActivityInjectorFactories();
        throw null;
    }

}
