/*
 * Injector for ContactListFragment that keeps the FragmentInjectorMap3 passed to the constructor.
 * inject casts its argument, so other non-null types throw ClassCastException, and then calls
 * createFragmentMap on that map.
 */
package app.injection;

import app.di.members.ThreadScope;
import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListInjector implements ThreadScope {
    public final FragmentInjectorMap3 contacts;
    public ContactListInjector(final AppComponent appComponent, final FragmentInjectorMap3 contacts) {
        this.contacts = contacts;
    }

    @Override
    public void inject(final Object o) {
        final ContactListFragment contactListFragment = (ContactListFragment) o;
        this.contacts.createFragmentMap();
        throw null;
    }
}
