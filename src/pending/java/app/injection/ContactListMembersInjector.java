/*
 * Keeps only the FragmentInjectorMap it is given, not the app component. inject casts the argument
 * to ContactListFragment and then runs that map's buildInjectorMap.
 */
package app.injection;

import app.di.members.ThreadScope;

import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListMembersInjector implements ThreadScope {
    public final FragmentInjectorMap injector;

    public ContactListMembersInjector(AppComponent appComponent, FragmentInjectorMap injector) {
        this.injector = injector;
    }

    @Override
    public final void inject(Object obj) {
        ContactListFragment fragment = (ContactListFragment) obj;

        this.injector.buildInjectorMap();
        throw null;
    }
}
