/*
 * ResourceScope inject for PermissionFragment that holds no state and only casts its argument to
 * that type.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PermissionFragment;
import app.di.members.ResourceScope;

public final class PermissionInjector3 implements ResourceScope {

    @Override
    public final void inject(Object instance) {
        PermissionFragment fragment = (PermissionFragment) instance;
        throw null;
    }
}
