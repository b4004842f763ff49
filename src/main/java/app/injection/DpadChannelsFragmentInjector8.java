/*
 * Implements DpadChannelsFragmentInjectorBase for DpadChannelsFragment; inject casts its argument
 * to that class, so other types throw ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadChannelsFragmentInjectorBase;
import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;

public final class DpadChannelsFragmentInjector8 implements DpadChannelsFragmentInjectorBase {
    
    @Override
    public final void inject(Object instance) {
        DpadChannelsFragment fragment = (DpadChannelsFragment) instance;
    throw null;
  }
}
