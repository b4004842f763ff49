/*
 * Members injector for DpadComposeFragment with no fields or constructor; inject casts its
 * argument, so other types raise ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadComposeFragmentMembersInjector;
import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;

public final class DpadComposeFragmentInjector9 implements DpadComposeFragmentMembersInjector {
    @Override
    public final void inject(Object fragment) {
        DpadComposeFragment instance = ((DpadComposeFragment) fragment);
        throw null;
    }
}
