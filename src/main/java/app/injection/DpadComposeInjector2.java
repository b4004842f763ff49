/*
 * Implements DpadComposeFragmentMembersInjector inject for DpadComposeFragment; the argument is
 * cast first, so any other object throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadComposeFragmentMembersInjector;
import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;

public final class DpadComposeInjector2 implements DpadComposeFragmentMembersInjector {

    @Override
    public void inject(Object fragment) {
        DpadComposeFragment fragment2 = (DpadComposeFragment) fragment;
        throw null;
    }
}
