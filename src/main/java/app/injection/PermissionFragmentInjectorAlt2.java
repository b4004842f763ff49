/*
 * Second ResourceScope injector for PermissionFragment, matching PermissionFragmentInjector11:
 * inject casts to PermissionFragment, so other types raise ClassCastException.
 */
package app.injection;

import app.di.members.ResourceScope;
import com.milalia.eptt.android.fragment.PermissionFragment;

public final class PermissionFragmentInjectorAlt2 implements ResourceScope {
    @Override
    public final void inject(Object instance) {
        PermissionFragment fragment = (PermissionFragment) instance;
        throw null;
    }
}
