/*
 * Members injector for PermissionFragment. inject casts its argument to that type, so any other
 * object raises ClassCastException.
 */
package app.injection;

import app.di.members.ResourceScope;
import com.milalia.eptt.android.fragment.PermissionFragment;

public final class PermissionInjector6 implements ResourceScope {
    @Override
    public void inject(Object instance) {
        PermissionFragment target = (PermissionFragment) instance;
        throw null;
    }
}
