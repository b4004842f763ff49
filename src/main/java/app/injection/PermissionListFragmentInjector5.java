/*
 * AppScope member injector that casts its argument to PermissionListFragment; a non-null object of
 * another type throws ClassCastException.
 */
package app.injection;

import app.di.members.AppScope;

import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListFragmentInjector5 implements AppScope {

    @Override
    public final void inject(Object o) {
        PermissionListFragment fragment = (PermissionListFragment) o;
        throw null;
    }
}
