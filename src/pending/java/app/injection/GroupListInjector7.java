/*
 * Members injector for GroupListFragment. inject casts its argument, so a wrong type throws
 * ClassCastException before registerFragments is called on the PttActivityInjector given at
 * construction.
 */
package app.injection;

import app.di.members.DeviceScope;
import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListInjector7 implements DeviceScope {
    public final PttActivityInjector groupsPresenter;

    public GroupListInjector7(AppComponent appComponent, PttActivityInjector pttActivityInjector) {
        this.groupsPresenter = pttActivityInjector;
    }

    @Override
    public void inject(Object obj) {
        GroupListFragment groupListFragment = (GroupListFragment) obj;
        groupsPresenter.registerFragments();
        throw null;
    }
}
