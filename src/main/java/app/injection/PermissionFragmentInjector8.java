/*
 * Provides a ResourceScope injector for PermissionFragment; inject casts its argument, so other
 * types throw ClassCastException.
 */
package app.injection;

import app.di.members.ResourceScope;
import com.milalia.eptt.android.fragment.PermissionFragment;

public final class PermissionFragmentInjector8 implements ResourceScope {
    @Override
    public void inject(Object instance) {
        PermissionFragment frag = (PermissionFragment) instance;
        throw null;
    }
}
