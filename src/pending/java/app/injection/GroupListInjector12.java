/*
 * inject casts its argument to GroupListFragment, then calls bindActivityClasses on the
 * TabFragmentInjector12 stored at construction; no field of the fragment is assigned.
 */
package app.injection;

import com.milalia.eptt.android.fragment.GroupListFragment;

import app.di.members.DeviceScope;

public final class GroupListInjector12 implements DeviceScope {
    public final TabFragmentInjector12 helper;

    public GroupListInjector12(AppComponent app, TabFragmentInjector12 helper) {
        this.helper = helper;
    }

    @Override
    public final void inject(Object fragment) {
        final GroupListFragment fragmentTypeElement = (GroupListFragment) fragment;

        {
            helper.bindActivityClasses();
            throw null;
        }
    }
}
