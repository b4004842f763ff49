package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;
import app.di.dpad.DpadPermissionFragmentMembersInjector;

/**
 * Members injector for DpadPermissionFragment.
 */
public final class DpadPermissionInjector9
    implements DpadPermissionFragmentMembersInjector
{
    @Override
    public final void inject(Object factory)
    {
        // The cast throws ClassCastException for any other argument type.
        factory = (DpadPermissionFragment)factory;
        throw null;
    }
}
