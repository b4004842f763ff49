/*
 * A second ResourceScope injector for PermissionFragment that stores nothing. Its inject casts the
 * argument to that fragment, raising ClassCastException for other types.
 */
package app.injection;

import app.di.members.ResourceScope;
import com.milalia.eptt.android.fragment.PermissionFragment;

public final class PermissionFragmentStubInjector implements ResourceScope {
    public PermissionFragmentStubInjector() {
    }

    @Override
    public final void inject(Object arg) {
        PermissionFragment fragment = (PermissionFragment) arg;
        throw null;
    }
}
