/*
 * inject casts its argument to DpadChannelsFragment, so any other type throws ClassCastException,
 * then throws NullPointerException by way of throw null.
 */
package app.injection;

import app.di.dpad.DpadChannelsFragmentInjectorBase;
import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;

public final class DpadChannelsMembersInjector implements DpadChannelsFragmentInjectorBase {

    @Override
    public void inject(Object thisTarget) {
        DpadChannelsFragment some = (com.milalia.eptt.android.dpad.channels.DpadChannelsFragment) thisTarget;
        throw null;
    }
}
