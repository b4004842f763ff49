/*
 * AppScope inject implementation for PermissionListFragment; its opening cast turns an argument of
 * another type into ClassCastException.
 */
package app.injection;

import app.di.members.AppScope;
import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListFragmentInjector3 implements AppScope {
    @Override
    public final void inject(Object instance) {
        PermissionListFragment fragment = (PermissionListFragment) instance;
        throw null;
    }
}
