package app.injection;

import app.dpadsubcomponents.DpadPermissionListFragmentSubcomponent;
import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;

/**
 * The cast rejects any object that is not a DpadPermissionListFragment with ClassCastException.
 */
public final class DpadPermissionListFragmentInjector implements DpadPermissionListFragmentSubcomponent { @Override public final void a(Object o) { DpadPermissionListFragment instance = (DpadPermissionListFragment) o; throw null;} }
