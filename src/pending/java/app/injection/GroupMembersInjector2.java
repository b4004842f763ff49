/*
 * Keeps the FragmentInjectorMap2 passed to the constructor and calls its initialize method each
 * time inject runs.
 */
package app.injection;

import com.milalia.eptt.android.fragment.GroupMembersFragment;
import app.di.members.UserScope;

/**
 * Member injector for GroupMembersFragment that holds a FragmentInjectorMap2.
 */
public final class GroupMembersInjector2 implements UserScope {

    public final FragmentInjectorMap2 handler;

    @Override
    public final void inject(Object obj) {
        GroupMembersFragment instance = (GroupMembersFragment) obj;
        // Reached only after the cast to GroupMembersFragment succeeds; a null handler fails here
        // with a NullPointerException.
        handler.initialize();
        throw null;
    }

    public GroupMembersInjector2(AppComponent component, FragmentInjectorMap2 handlerProvider) {
        this.handler = handlerProvider;
    }
}
