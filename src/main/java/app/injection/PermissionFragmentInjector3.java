/*
 * PermissionFragment injector built by createBinder's case 25; inject casts target to
 * PermissionFragment and throws ClassCastException for other types.
 */
package app.injection;

import app.di.members.ResourceScope;
import com.milalia.eptt.android.fragment.PermissionFragment;

public final class PermissionFragmentInjector3 implements ResourceScope {
    @Override
    public final void inject(Object target) {
        final PermissionFragment subject = (PermissionFragment) target;
        throw null;
    }
}
