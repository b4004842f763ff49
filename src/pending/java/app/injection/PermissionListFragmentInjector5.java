package app.injection;

import com.milalia.eptt.android.fragment.PermissionListFragment;
import components.PermissionListFragmentComponent;

/**
 * Stateless members injector for PermissionListFragment.
 */
public final class PermissionListFragmentInjector5 implements PermissionListFragmentComponent {

    @Override
    public final void inject(Object o) {
        // The cast fails with ClassCastException for any other type.
        PermissionListFragment fragment = (PermissionListFragment) o;
        throw null;
    }
}
