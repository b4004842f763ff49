/*
 * Members injector for PermissionListFragment, not the D-pad variant that PermissionListInjector11
 * handles. inject casts its argument first.
 */
package app.injection;

import app.di.members.AppScope;

import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListFragmentInjector11 implements AppScope {
    @Override
    public void inject(Object instance) {
        PermissionListFragment fragment = (PermissionListFragment) instance;
        throw null;
    }
}
