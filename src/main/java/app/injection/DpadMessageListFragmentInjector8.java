/*
 * Member injector for DpadMessageListFragment under DpadMessageListFragmentMembersInjector; inject
 * starts by casting the given object to that fragment type.
 */
package app.injection;

import app.di.dpad.DpadMessageListFragmentMembersInjector;
import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;

/**
 * Member injector for {@link com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment}.
 */
public final class DpadMessageListFragmentInjector8 implements DpadMessageListFragmentMembersInjector {
  @Override
  public void inject(Object instance) {
    DpadMessageListFragment typedInstance = (DpadMessageListFragment) instance;
    throw null;
  }
}
