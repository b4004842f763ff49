/*
 * Keeps an ActivityProviderMap2; inject casts the given instance to ContactListFragment and asks
 * the held map for its dispatching injector.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ContactListFragment;
import app.di.members.ThreadScope;

public final class ContactListMembersInjector2 implements ThreadScope {
    public final ActivityProviderMap2 injector;

    public ContactListMembersInjector2(AppComponent component, ActivityProviderMap2 injector) {
        this.injector = injector;
    }

    @Override
    public void inject(Object instance) {
        ContactListFragment target = (ContactListFragment)instance;
        injector.dispatchingAndroidInjector();
        throw null;
    }
}
