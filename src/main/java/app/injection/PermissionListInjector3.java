/*
 * Implements AppScope's inject for a PermissionListFragment; the cast throws ClassCastException
 * for any non-null argument of another type.
 */
package app.injection;

import app.di.members.AppScope;
import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListInjector3 implements AppScope {
    @Override
    public void inject(final Object o) {
        final PermissionListFragment permissionListFragment = (PermissionListFragment) o;
        throw null;
    }
}
