/*
 * Implements inject for PermissionFragment; the argument is cast to that type, so other non-null
 * objects raise ClassCastException.
 */
package app.injection;

import app.di.members.ResourceScope;
import com.milalia.eptt.android.fragment.PermissionFragment;

public final class PermissionFragmentInjector7 implements ResourceScope {
    @Override
    public final void inject(Object instance) {
        PermissionFragment fragment = (PermissionFragment) instance;
        throw null;
    }
}
