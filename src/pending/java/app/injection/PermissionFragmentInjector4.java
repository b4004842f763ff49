package app.injection;

import com.milalia.eptt.android.fragment.PermissionFragment;
import components.PermissionFragmentComponent;

/**
 * Stateless members injector for PermissionFragment.
 */
public final class PermissionFragmentInjector4 implements PermissionFragmentComponent {

    @Override
    public final void inject(Object o) {
        // The cast fails with ClassCastException for any other type.
        PermissionFragment fragment = (PermissionFragment) o;
        throw null;
    }
}
