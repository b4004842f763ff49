/*
 * Injects ContactListFragment through a TabFragmentMembersInjector2 helper: inject casts the
 * target, then calls the helper's buildActivityProviderMap.
 */
package app.injection;

import app.di.members.ThreadScope;
import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListFragmentInjector5 implements ThreadScope {

    public final TabFragmentMembersInjector2 helper;

    public ContactListFragmentInjector5(final AppComponent component, final TabFragmentMembersInjector2 helper) {
        this.helper = helper;
    }

    @Override
    public final void inject(Object target) {
        final ContactListFragment subject = (ContactListFragment) target;
        // Runs after the cast on every inject, so a wrong target type fails before the helper is
        // touched.
        this.helper.buildActivityProviderMap();
        throw null;
    }
}
