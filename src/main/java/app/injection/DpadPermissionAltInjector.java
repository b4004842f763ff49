/*
 * Alternate injector for DpadPermissionFragment: it holds no state, and inject casts the received
 * Object to DpadPermissionFragment, so other types throw ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;
import app.di.dpad.DpadPermissionMembersInjection;

public final class DpadPermissionAltInjector implements DpadPermissionMembersInjection {

    public DpadPermissionAltInjector() {
    }

    @Override
    public void inject(final Object anObject) {
        DpadPermissionFragment target = (DpadPermissionFragment) anObject;
        throw null;
    }
}
