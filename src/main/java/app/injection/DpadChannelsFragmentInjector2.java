/*
 * Implements DpadChannelsFragmentInjectorBase by casting its argument to DpadChannelsFragment; a
 * non-null object of another type throws ClassCastException at the cast.
 */
package app.injection;

import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;
import app.di.dpad.DpadChannelsFragmentInjectorBase;

public final class DpadChannelsFragmentInjector2 implements DpadChannelsFragmentInjectorBase {
    @Override
    public final void inject(Object o) {
        DpadChannelsFragment fragment = (DpadChannelsFragment) o;
        throw null;
    }
}
