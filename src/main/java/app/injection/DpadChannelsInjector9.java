/*
 * Casts the inject argument to DpadChannelsFragment, so other non-null types throw
 * ClassCastException, and sets no fields, unlike DpadChannelsMembersInjector2, which implements
 * the same interface.
 */
package app.injection;

import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;
import app.di.dpad.DpadChannelsFragmentInjectorBase;

public final class DpadChannelsInjector9
    implements DpadChannelsFragmentInjectorBase
{
    @Override
    public final void inject(Object orientationManager)
    {
        orientationManager = (DpadChannelsFragment)orientationManager;
        throw null;
    }
}
