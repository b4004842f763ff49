/*
 * Injector for PermissionListFragment with no fields; inject casts its argument first, so any
 * other type raises ClassCastException.
 */
package app.injection;

import app.di.members.AppScope;
import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListFragmentInjectorAlt implements AppScope {
    @Override
    public final void inject(Object fragment) {
        PermissionListFragment instance = ((PermissionListFragment) fragment);
        throw null;
    }
}
