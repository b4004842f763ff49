/*
 * Implements DpadChannelsFragmentInjectorBase for DpadChannelsFragment; inject casts the given
 * object to DpadChannelsFragment, throwing ClassCastException for other non-null types.
 */
package app.injection;

import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;
import app.di.dpad.DpadChannelsFragmentInjectorBase;

public final class DpadChannelsFragmentInjector4 implements DpadChannelsFragmentInjectorBase {

    @Override
    public final void inject(Object instance) {
        DpadChannelsFragment fragment = (DpadChannelsFragment) instance;
        throw null;
    }
}
