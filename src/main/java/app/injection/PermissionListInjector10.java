/*
 * AppScope inject for PermissionListFragment whose cast rejects any other argument type with
 * ClassCastException.
 */
package app.injection;

import app.di.members.AppScope;

import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListInjector10 implements AppScope {

    @Override
    public final void inject(Object instance) {
        PermissionListFragment fragment = (PermissionListFragment) instance;
        throw null;
    }
}
