/*
 * Injects a GroupMembersFragment: it casts the argument to that type, then asks the stored
 * TabFragmentBasicInjector to build its basic provider map.
 */
package app.injection;

import app.di.members.UserScope;
import com.milalia.eptt.android.fragment.GroupMembersFragment;

public final class GroupMembersFragmentInjector14 implements UserScope {
    public final TabFragmentBasicInjector presenter;

    public GroupMembersFragmentInjector14(AppComponent component, TabFragmentBasicInjector presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void inject(Object fragment) {
        GroupMembersFragment instance = ((GroupMembersFragment) fragment);
        // Called again on each inject; a null presenter makes this line throw
        // NullPointerException.
        presenter.buildBasicProviderMap();
        throw null;
    }
}
