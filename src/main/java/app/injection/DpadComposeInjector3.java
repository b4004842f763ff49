/*
 * Members injector for DpadComposeFragment under DpadComposeFragmentMembersInjector; inject casts
 * its untyped target, so another type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadComposeFragmentMembersInjector;
import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;

public final class DpadComposeInjector3
        implements DpadComposeFragmentMembersInjector {
    @Override
    public final void inject(Object target) {
        DpadComposeFragment obj = (DpadComposeFragment) target;
        throw null;
    }
}
