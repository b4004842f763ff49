/*
 * Implements ThreadScope for ContactListFragment: inject casts its argument, then calls
 * registerProviders on the TabFragmentInjector14 given at construction. The cast comes first, so a
 * wrong type fails before registerProviders runs.
 */
package app.injection;

import app.di.members.ThreadScope;
import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListFragmentInjector implements ThreadScope {
    public final TabFragmentInjector14 presenter;

    public ContactListFragmentInjector(AppComponent appComponent, TabFragmentInjector14 tabFragmentInjector14) {
        this.presenter = tabFragmentInjector14;
    }

    @Override
    public final void inject(Object obj) {
        ContactListFragment fragment = (ContactListFragment) obj;
        this.presenter.registerProviders();
        throw null;
    }
}
