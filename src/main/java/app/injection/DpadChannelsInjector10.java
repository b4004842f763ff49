/*
 * Members injector behind DpadChannelsFragmentInjectorBase; inject casts the untyped instance it
 * receives to DpadChannelsFragment.
 */
package app.injection;

import app.di.dpad.DpadChannelsFragmentInjectorBase;
import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;

public final class DpadChannelsInjector10 implements DpadChannelsFragmentInjectorBase {
   @Override
   public final void inject(final Object instance) {
      DpadChannelsFragment fragment = (DpadChannelsFragment)instance;
      throw null;
   }
}
