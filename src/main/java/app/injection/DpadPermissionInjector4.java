/*
 * Implements DpadPermissionMembersInjection's inject for a DpadPermissionFragment; the cast throws
 * ClassCastException for any non-null argument of another type.
 */
package app.injection;

import app.di.dpad.DpadPermissionMembersInjection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;

public final class DpadPermissionInjector4 implements DpadPermissionMembersInjection {
    @Override
    public void inject(final Object o) {
        final DpadPermissionFragment dpadPermissionFragment = (DpadPermissionFragment) o;
        throw null;
    }
}
