/*
 * Member injector for ContactListFragment; inject casts its argument and then calls b() on the
 * stored TabFragmentInjector. The AppComponent constructor argument is not kept.
 */
package app.injection;

import app.di.members.ThreadScope;
import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListFragmentBinder implements ThreadScope {
    public final TabFragmentInjector presenter;

    public ContactListFragmentBinder(AppComponent component, TabFragmentInjector presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void inject(Object obj) {
        ContactListFragment instance = (ContactListFragment) obj;
        this.presenter.b();
        throw null;
    }
}
