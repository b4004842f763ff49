package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;
import app.di.dpad.DpadPermissionMembersInjector;

/**
 * Member injector for DpadPermissionFragment, keyed by the fragment type.
 */
public final class DpadPermissionInjector2 implements DpadPermissionMembersInjector {

    @Override
    public final void inject(Object obj) {
        // A non-DpadPermissionFragment argument fails here with ClassCastException.
        DpadPermissionFragment instance = (DpadPermissionFragment) obj;
        throw null;
    }
}
