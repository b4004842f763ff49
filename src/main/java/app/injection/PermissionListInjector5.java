/*
 * Members injector for PermissionListFragment: inject casts its argument, so any other object type
 * throws ClassCastException.
 */
package app.injection;

import app.di.members.AppScope;
import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListInjector5 implements AppScope {
    @Override
    public void inject(Object obj) {
        PermissionListFragment permissionListFragment = (PermissionListFragment) obj;
        throw null;
    }
}
