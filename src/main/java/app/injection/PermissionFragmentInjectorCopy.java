/*
 * Another ResourceScope injector for PermissionFragment, with the same cast as
 * PermissionFragmentInjector8; any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.ResourceScope;
import com.milalia.eptt.android.fragment.PermissionFragment;

public final class PermissionFragmentInjectorCopy implements ResourceScope {
    @Override
    public void inject(Object instance) {
        PermissionFragment frag = (PermissionFragment) instance;
        throw null;
    }
}
