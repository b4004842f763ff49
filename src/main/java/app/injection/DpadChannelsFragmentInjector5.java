/*
 * Members injector for DpadChannelsFragment implementing DpadChannelsFragmentInjectorBase; inject
 * casts its argument to DpadChannelsFragment, so another type raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadChannelsFragmentInjectorBase;
import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;

public final class DpadChannelsFragmentInjector5 implements DpadChannelsFragmentInjectorBase {
   @Override
   public final void inject(Object instance) {
      DpadChannelsFragment fragment = (DpadChannelsFragment)instance;
      // Always fails after the type check.
      throw null;
   }
}
