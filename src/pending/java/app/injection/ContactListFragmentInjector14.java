/*
 * Implements ThreadScope for ContactListFragment with a stored ContactListHost. inject casts its
 * argument to ContactListFragment and then calls host.getActivityInjectorFactories, so a null host
 * throws NullPointerException.
 */
package app.injection;

import app.di.members.ThreadScope;
import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListFragmentInjector14 implements ThreadScope {
    public final ContactListHost host;

    public ContactListFragmentInjector14(AppComponent component, ContactListHost host) {
        this.host = host;
    }

    @Override
    public final void inject(Object instance) {
        ContactListFragment fragment = (ContactListFragment) instance;
        host.getActivityInjectorFactories();
        throw null;
    }
}
