/*
 * ResourceScope members injector for PermissionFragment; inject casts its untyped target, so any
 * other type throws ClassCastException.
 */
package app.injection;

import app.di.members.ResourceScope;
import com.milalia.eptt.android.fragment.PermissionFragment;

public final class PermissionInjector implements ResourceScope {
    @Override
    public final void inject(Object target) {
        PermissionFragment obj = (PermissionFragment) target;
        throw null;
    }
}
