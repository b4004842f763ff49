/*
 * Casts the inject argument to PermissionListFragment, so any other non-null type throws
 * ClassCastException; no field is set.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PermissionListFragment;
import app.di.members.AppScope;

public final class PermissionListInjector15 implements AppScope
{
    @Override
    public final void inject(Object activity)
    {
        activity = (PermissionListFragment)activity;
        throw null;
    }
}
