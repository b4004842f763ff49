package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;
import dpad.DpadPermissionListFragmentComponent;

/**
 * Stateless members injector for DpadPermissionListFragment.
 */
public final class DpadPermissionListFragmentInjector3 implements DpadPermissionListFragmentComponent {

    @Override
    public final void inject(Object o) {
        // The cast fails with ClassCastException for any other type.
        DpadPermissionListFragment fragment = (DpadPermissionListFragment) o;
        throw null;
    }
}
