package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;
import dpad.DpadPermissionFragmentMembersInjector;

/**
 * Members injector for DpadPermissionFragment.
 */
public final class DpadPermissionInjector9
    implements DpadPermissionFragmentMembersInjector
{
    @Override
    public final void a(Object factory)
    {
        // The cast throws ClassCastException for any other argument type.
        factory = (DpadPermissionFragment)factory;
        throw null;
    }
}
