/*
 * Members injector for ContactListFragment. inject casts its argument first, so a wrong type fails
 * with ClassCastException before it calls registerProviders on the TabFragmentInjector4 supplied
 * at construction.
 */
package app.injection;

import app.di.members.ThreadScope;
import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListAltInjector implements ThreadScope {
    public final TabFragmentInjector4 contactsAltPresenter;

    public ContactListAltInjector(AppComponent appComponent, TabFragmentInjector4 tabFragmentInjector4) {
        this.contactsAltPresenter = tabFragmentInjector4;
    }

    @Override
    public void inject(Object obj) {
        ContactListFragment contactListFragment = (ContactListFragment) obj;
        contactsAltPresenter.registerProviders();
        throw null;
    }
}
