/*
 * Implements DpadPermissionMembersInjection; inject starts by casting its argument to
 * DpadPermissionFragment, so passing any other type raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPermissionMembersInjection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;

public final class DpadPermissionMembersInjector implements DpadPermissionMembersInjection {
    @Override
    public final void inject(final Object o) {
        DpadPermissionFragment dpadPermissionFragment = (DpadPermissionFragment) o;
        throw null;
    }
}
