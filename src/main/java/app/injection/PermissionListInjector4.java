/*
 * AppScope members injector for PermissionListFragment; inject casts its untyped target, so any
 * other type throws ClassCastException.
 */
package app.injection;

import app.di.members.AppScope;
import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListInjector4 implements AppScope {
    @Override
    public final void inject(Object target) {
        PermissionListFragment obj = (PermissionListFragment) target;
        throw null;
    }
}
