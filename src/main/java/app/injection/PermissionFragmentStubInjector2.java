/*
 * Implements ResourceScope for PermissionFragment; inject only casts its argument, so other types
 * throw ClassCastException.
 */
package app.injection;

import app.di.members.ResourceScope;
import com.milalia.eptt.android.fragment.PermissionFragment;

public final class PermissionFragmentStubInjector2 implements ResourceScope {
    
    @Override
    public final void inject(Object instance) {
        PermissionFragment fragment = (PermissionFragment) instance;
    throw null;
  }
}
