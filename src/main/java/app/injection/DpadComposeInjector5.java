/*
 * Members injector for DpadComposeFragment. inject casts its Object argument, so a different type
 * throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;

import app.di.dpad.DpadComposeFragmentMembersInjector;

public final class DpadComposeInjector5 implements DpadComposeFragmentMembersInjector {
    @Override
    public void inject(Object instance) {
        DpadComposeFragment fragment = (DpadComposeFragment) instance;
        throw null;
    }
}
