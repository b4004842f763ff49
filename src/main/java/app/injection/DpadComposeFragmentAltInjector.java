/*
 * One of two injectors in this package for DpadComposeFragment under
 * DpadComposeFragmentMembersInjector; inject first casts its argument to that fragment type.
 */
package app.injection;

import app.di.dpad.DpadComposeFragmentMembersInjector;
import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;

/**
 * Member injector for {@link com.milalia.eptt.android.dpad.messaging.DpadComposeFragment}.
 */
public final class DpadComposeFragmentAltInjector implements DpadComposeFragmentMembersInjector {
  @Override
  public void inject(Object instance) {
    DpadComposeFragment typedInstance = (DpadComposeFragment) instance;
    throw null;
  }
}
