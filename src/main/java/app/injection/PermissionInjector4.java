/*
 * Members injector for PermissionFragment under ResourceScope. inject casts its argument, so other
 * types throw ClassCastException.
 */
package app.injection;

import app.di.members.ResourceScope;

import com.milalia.eptt.android.fragment.PermissionFragment;

public final class PermissionInjector4 implements ResourceScope {
    @Override
    public void inject(Object instance) {
        PermissionFragment fragment = (PermissionFragment) instance;
        throw null;
    }
}
