/*
 * ResourceScope members injector for PermissionFragment; inject first casts the received object to
 * PermissionFragment, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.ResourceScope;
import com.milalia.eptt.android.fragment.PermissionFragment;

public final class PermissionFragmentInjector17
        implements ResourceScope {

    @Override
    public final void inject(Object obj) {
        PermissionFragment fragment = (PermissionFragment) obj;
        throw null;
    }
}
