/*
 * ResourceScope inject implementation for PermissionFragment; the first statement casts the
 * argument and rejects other types with ClassCastException.
 */
package app.injection;

import app.di.members.ResourceScope;
import com.milalia.eptt.android.fragment.PermissionFragment;

public final class PermissionFragmentInjector2 implements ResourceScope {
    @Override
    public final void inject(Object instance) {
        PermissionFragment fragment = (PermissionFragment) instance;
        throw null;
    }
}
