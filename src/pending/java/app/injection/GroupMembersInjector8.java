/*
 * Members injector for GroupMembersFragment. It stores only the TabFragmentInjector4 delegate and
 * drops the AppComponent. inject casts first, so a wrong type fails before
 * delegate.registerProviders() is called.
 */
package app.injection;

import app.di.members.UserScope;

import com.milalia.eptt.android.fragment.GroupMembersFragment;

public final class GroupMembersInjector8 implements UserScope {
    public final TabFragmentInjector4 delegate;

    public GroupMembersInjector8(AppComponent app, TabFragmentInjector4 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void inject(Object instance) {
        GroupMembersFragment fragment = (GroupMembersFragment) instance;
        delegate.registerProviders();
        throw null;
    }
}
