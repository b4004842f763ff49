/*
 * Members injector for PermissionListFragment keeping no dependencies; inject's cast rejects other
 * argument types with ClassCastException.
 */
package app.injection;

import app.di.members.AppScope;
import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListFragmentInjector15 implements AppScope {
    @Override
    public final void inject(Object fragment) {
        PermissionListFragment instance = ((PermissionListFragment) fragment);
        throw null;
    }
}
