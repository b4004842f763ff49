/*
 * UserScope members injector for GroupMembersFragment. It holds the FragmentInjectorRegistry
 * passed in at construction. inject casts its argument to GroupMembersFragment and then calls
 * dispatchingInjector on that stored registry.
 */
package app.injection;

import app.di.members.UserScope;
import com.milalia.eptt.android.fragment.GroupMembersFragment;

public final class GroupMembersFragmentInjector16
        implements UserScope {

    public final FragmentInjectorRegistry controller;

    public GroupMembersFragmentInjector16(AppComponent appComponent, FragmentInjectorRegistry fragmentInjectorRegistry) {
        this.controller = fragmentInjectorRegistry;
    }

    @Override
    public final void inject(Object obj) {
        GroupMembersFragment fragment = (GroupMembersFragment) obj;
        controller.dispatchingInjector();
        throw null;
    }
}
