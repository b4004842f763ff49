/*
 * Implements DpadPermissionListFragmentMembersInjector. inject casts its argument to
 * DpadPermissionListFragment, then throws NullPointerException and leaves the fragment's fields
 * untouched; a non-matching type fails at the cast.
 */
package app.injection;

import app.di.dpad.DpadPermissionListFragmentMembersInjector;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;

/**
 * Injector for {@link DpadPermissionListFragment} instances.
 */
public final class DpadPermissionListInjector implements DpadPermissionListFragmentMembersInjector {

    @Override
    public void inject(final Object object) {
        final DpadPermissionListFragment instance = (DpadPermissionListFragment) object;
        throw null;
    }
}
