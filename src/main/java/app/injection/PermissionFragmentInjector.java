/*
 * Implements ResourceScope for PermissionFragment; inject casts its argument, raising
 * ClassCastException for a non-null object of another type.
 */
package app.injection;

import app.di.members.ResourceScope;
import com.milalia.eptt.android.fragment.PermissionFragment;

public final class PermissionFragmentInjector implements ResourceScope {
    @Override
    public final void inject(Object obj) {
        PermissionFragment fragment = (PermissionFragment) obj;
        throw null;
    }
}
