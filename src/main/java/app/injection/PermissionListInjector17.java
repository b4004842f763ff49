/*
 * inject casts the given object to PermissionListFragment, failing with ClassCastException for
 * other types, and writes no fields.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PermissionListFragment;

import app.di.members.AppScope;

public final class PermissionListInjector17 implements AppScope {


    @Override
    public final void inject(Object fragment) {
        final PermissionListFragment fragmentTypeElement = (PermissionListFragment) fragment;
        throw null;
    }

}
