/*
 * Implements DpadChannelsFragmentInjectorBase; inject casts its argument to DpadChannelsFragment,
 * and any other type fails that cast.
 */
package app.injection;

import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;
import app.di.dpad.DpadChannelsFragmentInjectorBase;

public final class DpadChannelsInjector implements DpadChannelsFragmentInjectorBase {

    @Override
    public final void inject(Object obj) {
        DpadChannelsFragment instance = (DpadChannelsFragment) obj;
        throw null;
    }
}
