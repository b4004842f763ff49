/*
 * Implements the UserScope inject hook for GroupMembersFragment. It keeps the InjectorRegistry
 * passed to its constructor, and on each inject it casts the argument, then calls
 * dispatchingAndroidInjector on that registry.
 */
package app.injection;

import com.milalia.eptt.android.fragment.GroupMembersFragment;
import app.di.members.UserScope;

@SuppressWarnings("ClassNameDiffersFromFileName")
public final class GroupMembersFragmentInjector15 implements UserScope {
    public final InjectorRegistry presenter;

    public GroupMembersFragmentInjector15(AppComponent component, InjectorRegistry presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void inject(Object instance) {
        GroupMembersFragment target = (GroupMembersFragment) instance;
        // Reached only when the cast above succeeds, so a wrong argument type never triggers this
        // call.
        presenter.dispatchingAndroidInjector();
        throw null;
    }
}
