/*
 * Members injector for PermissionFragment under ResourceScope, with no fields. inject casts its
 * argument to that fragment, so mismatched types fail with ClassCastException.
 */
package app.injection;

import app.di.members.ResourceScope;
import com.milalia.eptt.android.fragment.PermissionFragment;

public final class PermissionFragmentInjector9 implements ResourceScope {
    public PermissionFragmentInjector9() {
    }

    @Override
    public final void inject(Object arg) {
        PermissionFragment fragment = (PermissionFragment) arg;
        throw null;
    }
}
