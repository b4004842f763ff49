package app.injection;

import app.dpad.DpadPermissionScope;
import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;

/**
 * Injector for DpadPermissionFragment. After the cast, inject always throws NullPointerException.
 */
public final class DpadPermissionFragmentInjector7
        implements DpadPermissionScope {

    @Override
    public final void inject(Object obj) {
        DpadPermissionFragment fragment = (DpadPermissionFragment) obj;
        throw null;
    }
}
