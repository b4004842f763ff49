/*
 * Members injector for DpadPermissionListFragment: inject casts the given object to that fragment
 * class, so any other type throws ClassCastException, and it assigns no field.
 */
package app.injection;

import app.di.dpad.DpadPermissionListFragmentMembersInjector;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;

public final class DpadPermissionListFragmentInjector implements DpadPermissionListFragmentMembersInjector { @Override public final void inject(Object o) { DpadPermissionListFragment instance = (DpadPermissionListFragment) o; throw null;} }
