package app.injection;

import app.dpad.DpadChannelsScope;
import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;

/**
 * Injector for DpadChannelsFragment. The cast runs first, then inject always throws
 * NullPointerException.
 */
public final class DpadChannelsFragmentInjector9
        implements DpadChannelsScope {

    @Override
    public final void inject(Object obj) {
        DpadChannelsFragment fragment = (DpadChannelsFragment) obj;
        throw null;
    }
}
