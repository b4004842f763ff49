/*
 * Implements AppScope for PermissionListFragment. inject first casts its Object argument, so any
 * instance of another type throws ClassCastException.
 */
package app.injection;

import app.di.members.AppScope;
import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListMembersInjectorImpl implements AppScope {

    public PermissionListMembersInjectorImpl() {}

    @Override
    public void inject(Object instance) {
        PermissionListFragment fragment = (PermissionListFragment) instance;
        throw null;
    }
}
