/*
 * Implements DpadChannelsFragmentInjectorBase for DpadChannelsFragment; the cast at the start of
 * inject makes any other argument type fail with ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;
import app.di.dpad.DpadChannelsFragmentInjectorBase;

public final class DpadChannelsFragmentInjector implements DpadChannelsFragmentInjectorBase {

    @Override
    public final void inject(Object instance) {
        DpadChannelsFragment fragment = (DpadChannelsFragment) instance;
        throw null;
    }
}
