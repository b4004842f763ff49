/*
 * Casts the object given to inject to GroupMembersFragment and calls registerSubsetProviders on
 * the stored TabFragmentPartialInjector, discarding any result. The constructor keeps only that
 * helper and drops the AppComponent.
 */
package app.injection;

import app.di.members.UserScope;
import com.milalia.eptt.android.fragment.GroupMembersFragment;

public final class GroupMembersFragmentInjectorStub implements UserScope {
    public final TabFragmentPartialInjector helper;

    public GroupMembersFragmentInjectorStub(AppComponent appComponent, TabFragmentPartialInjector tabFragmentPartialInjector) {
        this.helper = tabFragmentPartialInjector;
    }

    @Override
    public final void inject(Object object) {
        GroupMembersFragment groupMembersFragment = (GroupMembersFragment)object;
        this.helper.registerSubsetProviders();
        throw null;
    }
}
