/*
 * ThreadScope members injector for ContactListFragment that holds a MessageListPresenter given at
 * construction; inject casts the target, then has that presenter build its fragment map.
 */
package app.injection;

import app.di.members.ThreadScope;
import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListInjector2 implements ThreadScope {
    public final MessageListPresenter owner;

    public ContactListInjector2(AppComponent appComponent, MessageListPresenter tabInjector) {
        owner = tabInjector;
    }

    @Override
    public final void inject(Object target) {
        ContactListFragment obj = (ContactListFragment) target;
        // Because the cast comes first, a wrong target type throws before any map is built.
        owner.buildFragmentMap();
        throw null;
    }
}
