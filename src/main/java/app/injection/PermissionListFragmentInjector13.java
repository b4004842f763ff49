/*
 * Provides an AppScope injector for PermissionListFragment; inject casts its argument, so any
 * other type throws ClassCastException.
 */
package app.injection;

import app.di.members.AppScope;
import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListFragmentInjector13 implements AppScope {
        
    @Override
    public void inject(Object instance) {
        PermissionListFragment frag = (PermissionListFragment) instance;
        throw null;
    }
}
