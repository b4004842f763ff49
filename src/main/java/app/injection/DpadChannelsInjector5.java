/*
 * Members injector for DpadChannelsFragment. inject casts its Object argument, so a different type
 * throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;

import app.di.dpad.DpadChannelsFragmentInjectorBase;

public final class DpadChannelsInjector5 implements DpadChannelsFragmentInjectorBase {
    @Override
    public void inject(Object instance) {
        DpadChannelsFragment fragment = (DpadChannelsFragment) instance;
        throw null;
    }
}
