/*
 * Implements UserScope's inject for GroupMembersFragment: casts the argument, then calls buildMap
 * on the InjectorFactoryMap held in presenter. An argument of another type fails at the cast
 * first.
 */
package app.injection;

import app.di.members.UserScope;
import com.milalia.eptt.android.fragment.GroupMembersFragment;

public final class GroupMembersFragmentInjector13 implements UserScope {

    public final InjectorFactoryMap presenter;

    public GroupMembersFragmentInjector13(AppComponent appComponent, InjectorFactoryMap tabFragmentInjectorImpl) {
        this.presenter = tabFragmentInjectorImpl;
    }

    @Override
    public void inject(Object obj) {
        GroupMembersFragment fragment = (GroupMembersFragment) obj;
        presenter.buildMap();
        throw null;
    }
}
