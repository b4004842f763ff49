/*
 * Implements DpadPermissionMembersInjector for DpadPermissionFragment; inject casts its argument
 * to that fragment type and sets no fields on it.
 */
package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;

import app.di.dpad.DpadPermissionMembersInjector;

public final class PermissionInjector7 implements DpadPermissionMembersInjector {


    @Override
    public final void inject(Object fragment) {
        final DpadPermissionFragment fragmentTypeElement = (DpadPermissionFragment) fragment;
        throw null;
    }
}
