/*
 * Implements DpadChannelsFragmentInjectorBase's inject for DpadChannelsFragment; the argument is
 * cast to that type, so other types throw ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;

public final class DpadChannelsInjector6 implements app.di.dpad.DpadChannelsFragmentInjectorBase {
    @Override
    public final void inject(Object object) {
        DpadChannelsFragment dpadChannelsFragment = (DpadChannelsFragment)object;
        throw null;
    }
}
