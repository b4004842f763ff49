/*
 * Members injector for DpadPermissionFragment through DpadPermissionMembersInjection; inject first
 * casts the received object to DpadPermissionFragment, so any other type throws
 * ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPermissionMembersInjection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;

public final class DpadPermissionFragmentInjector7
        implements DpadPermissionMembersInjection {

    @Override
    public final void inject(Object obj) {
        DpadPermissionFragment fragment = (DpadPermissionFragment) obj;
        throw null;
    }
}
