/*
 * Implements DpadPermissionListFragmentMembersInjector; its inject method first casts the received
 * object to DpadPermissionListFragment, so handing it any other kind of object throws
 * ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPermissionListFragmentMembersInjector;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;


public final class DpadPermissionListFragmentInjector6 implements DpadPermissionListFragmentMembersInjector {
    @Override
    public final void inject(java.lang.Object instance) {
        final DpadPermissionListFragment self = (DpadPermissionListFragment) instance;
        throw null;
    }
}
