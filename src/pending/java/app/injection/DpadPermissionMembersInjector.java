package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;
import dpadinjectors.DpadPermissionFragmentInjector;

/**
 * Injector for DpadPermissionFragment. The cast fails for other types.
 */
public final class DpadPermissionMembersInjector implements DpadPermissionFragmentInjector {
    @Override
    public final void a(final Object o) {
        DpadPermissionFragment dpadPermissionFragment = (DpadPermissionFragment) o;
        throw null;
    }
}
