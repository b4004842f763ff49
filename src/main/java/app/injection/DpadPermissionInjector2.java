/*
 * Implements DpadPermissionMembersInjection; inject casts the object it receives to
 * DpadPermissionFragment, and an object of another type fails that cast.
 */
package app.injection;

import app.di.dpad.DpadPermissionMembersInjection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;

public final class DpadPermissionInjector2 implements DpadPermissionMembersInjection {

    @Override
    public final void inject(Object obj) {
        DpadPermissionFragment instance = (DpadPermissionFragment) obj;
        throw null;
    }
}
