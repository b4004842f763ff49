/*
 * AppScope members injector for PermissionListFragment; inject first casts the received object to
 * PermissionListFragment, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.AppScope;
import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListFragmentInjector18
        implements AppScope {

    @Override
    public final void inject(Object obj) {
        PermissionListFragment fragment = (PermissionListFragment) obj;
        throw null;
    }
}
