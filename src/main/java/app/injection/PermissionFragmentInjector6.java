/*
 * Implements ResourceScope's inject by casting the given object to PermissionFragment, so an
 * object of another class raises ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PermissionFragment;

import app.di.members.ResourceScope;

public final class PermissionFragmentInjector6 implements ResourceScope {
    @Override
    public final void inject(java.lang.Object instance) {
        final PermissionFragment self = (PermissionFragment) instance;
        throw null;
    }
}
