/*
 * Members injector for DpadChannelsFragment through DpadChannelsFragmentInjectorBase; inject first
 * casts the received object to DpadChannelsFragment, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadChannelsFragmentInjectorBase;

import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;

public final class DpadChannelsFragmentInjector9
        implements DpadChannelsFragmentInjectorBase {

    @Override
    public final void inject(Object obj) {
        DpadChannelsFragment fragment = (DpadChannelsFragment) obj;
        throw null;
    }
}
