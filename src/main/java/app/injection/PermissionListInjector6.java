/*
 * Serves as the AppScope injector for PermissionListFragment; inject casts its argument, so a
 * wrong type throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PermissionListFragment;

import app.di.members.AppScope;

public final class PermissionListInjector6 implements AppScope {
@Override
public final void inject(Object object) {
PermissionListFragment fragment = (PermissionListFragment) object;
throw null;
}
}
