/*
 * Implements DeviceScope inject for GroupListFragment. It casts the argument, then calls provide
 * on the TabFragmentPartialInjector kept from construction and discards the result.
 */
package app.injection;

import app.di.members.DeviceScope;
import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListInjector3 implements DeviceScope {
    public final TabFragmentPartialInjector groupListViewModel;

    public GroupListInjector3(
            AppComponent appComponent,
            TabFragmentPartialInjector groupListViewModel
    ) {
        this.groupListViewModel = groupListViewModel;
    }

    @Override
    public void inject(Object fragment) {
        GroupListFragment fragment2 = (GroupListFragment) fragment;

        this.groupListViewModel.provide();
        throw null;
    }
}
