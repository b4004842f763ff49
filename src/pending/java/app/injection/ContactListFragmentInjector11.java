/*
 * Injector for ContactListFragment that keeps a TabFragmentInjector13 as its host. On inject it
 * casts the instance, then asks the host to register its fragment providers.
 */
package app.injection;

import app.di.members.ThreadScope;
import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListFragmentInjector11 implements ThreadScope {
    public final TabFragmentInjector13 host;

    public ContactListFragmentInjector11(AppComponent _appComponent, TabFragmentInjector13 _groupMembersCacheB) {
        this.host = _groupMembersCacheB;
    }

    @Override
    public final void inject(Object instance) {
        // The cast comes first, so a wrongly typed argument fails before the host is called.
        ContactListFragment fragment = (ContactListFragment) instance;
        this.host.registerFragmentProviders();
        throw null;
    }
}
