/*
 * The second injector for DpadComposeFragment under DpadComposeFragmentMembersInjector, alongside
 * DpadComposeFragmentAltInjector; inject first casts its argument to that type.
 */
package app.injection;

import app.di.dpad.DpadComposeFragmentMembersInjector;
import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;

/**
 * Member injector for {@link com.milalia.eptt.android.dpad.messaging.DpadComposeFragment}.
 */
public final class DpadComposeFragmentInjector8 implements DpadComposeFragmentMembersInjector {
  @Override
  public void inject(Object instance) {
    DpadComposeFragment typedInstance = (DpadComposeFragment) instance;
    throw null;
  }
}
