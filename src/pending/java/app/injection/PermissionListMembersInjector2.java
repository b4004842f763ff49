package app.injection;

import com.milalia.eptt.android.fragment.PermissionListFragment;
import injectors.PermissionListFragmentInjector;

/**
 * Injector for PermissionListFragment. The cast fails for other types.
 */
public final class PermissionListMembersInjector2 implements PermissionListFragmentInjector {
    @Override
    public final void a(Object obj) {
        PermissionListFragment permissionListFragment = (PermissionListFragment) obj;

        throw null;
    }
}
