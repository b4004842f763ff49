/*
 * Implements the injector interface for DpadChannelsFragment. inject takes a plain Object and
 * casts it, so any other target type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadChannelsFragmentInjectorBase;
import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;

public final class DpadChannelsInjector3 implements DpadChannelsFragmentInjectorBase {
    @Override
    public final void inject(Object target) {
      DpadChannelsFragment fragment = (DpadChannelsFragment) target;
      throw null;
    }
}
