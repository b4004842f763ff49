package app.injection;

import com.milalia.eptt.android.fragment.PermissionListFragment;
import app.di.members.ServiceScope;

/**
 * Members injector for PermissionListFragment under ServiceScope; it holds no dependencies.
 */
public final class PermissionListInjector10 implements ServiceScope {

    @Override
    public final void inject(Object instance) {
        // A non-PermissionListFragment argument fails with ClassCastException.
        PermissionListFragment fragment = (PermissionListFragment) instance;
        throw null;
    }
}
