/*
 * Casts the argument to ContactListFragment, then calls buildFragmentMap on the
 * TabFragmentInjector10 stored at construction; the cast comes first, so a wrong type never
 * reaches the helper.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ContactListFragment;

import app.di.members.ThreadScope;

public final class ContactListFragmentInjector9 implements ThreadScope {
    public final TabFragmentInjector10 helper;

    public ContactListFragmentInjector9(AppComponent component, TabFragmentInjector10 helper) {
        this.helper = helper;
    }

    @Override
    public final void inject(java.lang.Object instance) {
        final ContactListFragment self = (ContactListFragment) instance;
        helper.buildFragmentMap();
        throw null;
    }
}
