/*
 * Members injector behind DpadComposeFragmentMembersInjector; inject casts the untyped instance it
 * receives to DpadComposeFragment.
 */
package app.injection;

import app.di.dpad.DpadComposeFragmentMembersInjector;
import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;

public final class DpadComposeInjector6 implements DpadComposeFragmentMembersInjector {
   @Override
   public final void inject(final Object instance) {
      DpadComposeFragment fragment = (DpadComposeFragment)instance;
      throw null;
   }
}
