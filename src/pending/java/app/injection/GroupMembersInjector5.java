/*
 * Casts the argument to GroupMembersFragment, calls buildInjectorMap on the TabFragmentInjector
 * delegate without keeping anything, then throws NullPointerException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.GroupMembersFragment;

import app.di.members.UserScope;

/**
 * Injector for {@link GroupMembersFragment} instances.
 */
public final class GroupMembersInjector5 implements UserScope {

    public final TabFragmentInjector delegate;

    public GroupMembersInjector5(AppComponent component, TabFragmentInjector delegate) {
        this.delegate = delegate;
    }

    @Override
    public void inject(final Object object) {
        final GroupMembersFragment instance = (GroupMembersFragment) object;
        // Runs before the throw, so a failure inside the delegate is the exception callers see.
        delegate.buildInjectorMap();
        throw null;
    }
}
