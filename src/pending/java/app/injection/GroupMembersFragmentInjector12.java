/*
 * Implements UserScope for GroupMembersFragment: inject casts its target, then calls
 * bindActivityClasses on the TabFragmentInjector12 delegate without using any result.
 */
package app.injection;

import app.di.members.UserScope;
import com.milalia.eptt.android.fragment.GroupMembersFragment;

public final class GroupMembersFragmentInjector12 implements UserScope {
    public final TabFragmentInjector12 delegate;

    public GroupMembersFragmentInjector12(AppComponent component, TabFragmentInjector12 delegate) {
        // The AppComponent argument is not stored; only the delegate is kept.
        this.delegate = delegate;
    }

    @Override
    public final void inject(Object instance) {
        GroupMembersFragment fragment = (GroupMembersFragment) instance;
        TabFragmentInjector12 injector = delegate;
        injector.bindActivityClasses();
    throw null;
  }
}
