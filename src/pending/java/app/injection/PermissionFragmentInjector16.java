package app.injection;

import com.milalia.eptt.android.fragment.PermissionFragment;
import app.di.members.ResourceScope;

public final class PermissionFragmentInjector16 implements ResourceScope {
  @Override
  public final void injectMembers(Object instance) {
    PermissionFragment target = (PermissionFragment) instance;
    throw null;
  }
}
