/*
 * Implements DpadChannelsFragmentInjectorBase's inject for a DpadChannelsFragment; the cast throws
 * ClassCastException for any non-null argument of another type.
 */
package app.injection;

import app.di.dpad.DpadChannelsFragmentInjectorBase;
import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;

public final class DpadChannelsInjector2 implements DpadChannelsFragmentInjectorBase {
    @Override
    public void inject(final Object o) {
        final DpadChannelsFragment dpadChannelsFragment = (DpadChannelsFragment) o;
        throw null;
    }
}
