/*
 * Casts the inject argument to DpadPermissionFragment, so any other non-null type throws
 * ClassCastException; it keeps no state and sets no field.
 */
package app.injection;

import app.di.dpad.DpadPermissionMembersInjection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;

public final class DpadPermissionInjector9
    implements DpadPermissionMembersInjection
{
    @Override
    public final void inject(Object factory)
    {
        factory = (DpadPermissionFragment)factory;
        throw null;
    }
}
