/*
 * A second ResourceScope implementation for PermissionFragment; inject casts its argument, so an
 * argument of another type raises ClassCastException.
 */
package app.injection;

import app.di.members.ResourceScope;
import com.milalia.eptt.android.fragment.PermissionFragment;

public final class PermissionFragmentSecondaryInjector implements ResourceScope {

    @Override
    public void inject(Object obj) {
        PermissionFragment fragment = (PermissionFragment) obj;
        throw null;
    }
}
