/*
 * Satisfies the DpadChannelsFragmentInjectorBase interface; inject casts whatever it receives to
 * DpadChannelsFragment, and an argument of a different class throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;

import app.di.dpad.DpadChannelsFragmentInjectorBase;

public final class DpadChannelsFragmentInjector3 implements DpadChannelsFragmentInjectorBase {
    @Override
    public final void inject(java.lang.Object instance) {
        final DpadChannelsFragment self = (DpadChannelsFragment) instance;
        throw null;
    }
}
