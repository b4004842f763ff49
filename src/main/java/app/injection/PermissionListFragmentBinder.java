/*
 * Member injector for PermissionListFragment; inject casts its argument, so another type throws
 * ClassCastException, and sets no fields.
 */
package app.injection;

import app.di.members.AppScope;
import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListFragmentBinder implements AppScope {
    @Override
    public final void inject(Object obj) {
        ((PermissionListFragment) obj).getClass();
        throw null;
    }
}
