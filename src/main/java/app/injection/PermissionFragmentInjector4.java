/*
 * ResourceScope member injector that casts its argument to PermissionFragment; a non-null object
 * of another type throws ClassCastException.
 */
package app.injection;

import app.di.members.ResourceScope;

import com.milalia.eptt.android.fragment.PermissionFragment;

public final class PermissionFragmentInjector4 implements ResourceScope {

    @Override
    public final void inject(Object o) {
        PermissionFragment fragment = (PermissionFragment) o;
        throw null;
    }
}
