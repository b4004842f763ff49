/*
 * Injector for PermissionFragment with no fields or constructor; inject casts its argument, so
 * other types raise ClassCastException.
 */
package app.injection;

import app.di.members.ResourceScope;
import com.milalia.eptt.android.fragment.PermissionFragment;

public final class PermissionFragmentInjector14 implements ResourceScope {
    @Override
    public final void inject(Object fragment) {
        PermissionFragment instance = ((PermissionFragment) fragment);
        throw null;
    }
}
