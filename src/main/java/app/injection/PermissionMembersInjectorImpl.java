/*
 * Implements ResourceScope for PermissionFragment. inject first casts its Object argument, so any
 * instance of another type throws ClassCastException.
 */
package app.injection;

import app.di.members.ResourceScope;
import com.milalia.eptt.android.fragment.PermissionFragment;

public final class PermissionMembersInjectorImpl implements ResourceScope {

    public PermissionMembersInjectorImpl() {}

    @Override
    public void inject(Object instance) {
        PermissionFragment fragment = (PermissionFragment) instance;
        throw null;
    }

}
