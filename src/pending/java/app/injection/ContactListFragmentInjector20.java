/*
 * Implements ThreadScope's inject for ContactListFragment: casts the argument, then calls
 * buildProviderMap on the ActivityProviderMap stored at construction. A wrong argument type fails
 * at the cast, before that call.
 */
package app.injection;

import app.di.members.ThreadScope;
import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListFragmentInjector20 implements ThreadScope {

    public final ActivityProviderMap presenter;

    public ContactListFragmentInjector20(final AppComponent appComponent, final ActivityProviderMap binderFragmentInjector1pl) {
        this.presenter = binderFragmentInjector1pl;
    }

    @Override
    public void inject(Object obj) {
        ContactListFragment fragment = (ContactListFragment) obj;
        presenter.buildProviderMap();
        throw null;
    }
}
