/*
 * Member injector for DpadPermissionFragment; inject casts its argument, so another type throws
 * ClassCastException, and sets no fields.
 */
package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;

public final class DpadPermissionFragmentBinder implements app.di.dpad.DpadPermissionMembersInjection {
    @Override
    public final void inject(Object obj) {
        ((DpadPermissionFragment) obj).getClass();
        throw null;
    }
}
