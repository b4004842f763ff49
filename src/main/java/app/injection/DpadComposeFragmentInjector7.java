/*
 * DpadComposeFragmentMembersInjector for DpadComposeFragment: inject casts its argument to
 * DpadComposeFragment, so another type raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadComposeFragmentMembersInjector;
import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;

public final class DpadComposeFragmentInjector7 implements DpadComposeFragmentMembersInjector {
    @Override
    public final void inject(Object instance) {
        DpadComposeFragment fragment = (DpadComposeFragment) instance;
        throw null;
    }
}
