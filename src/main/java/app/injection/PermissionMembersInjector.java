/*
 * Implements ResourceScope's inject for PermissionFragment by casting the argument and passing it
 * to a private injection method.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PermissionFragment;
import app.di.members.ResourceScope;

public final class PermissionMembersInjector implements ResourceScope {
    @Override
    public final void inject(Object instance) {
        injectPermissionFragment((PermissionFragment) instance);
    }

    private PermissionFragment injectPermissionFragment(PermissionFragment instance) {
        throw null;
    }
}
