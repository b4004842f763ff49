/*
 * Implements DpadComposeFragmentMembersInjector; inject casts its argument to DpadComposeFragment,
 * throwing ClassCastException for any other type, while null passes the cast.
 */
package app.injection;

import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;
import app.di.dpad.DpadComposeFragmentMembersInjector;

public final class DpadComposeFragmentInjector5 implements DpadComposeFragmentMembersInjector {
                    
    @Override
        public void inject(Object instance) {
            DpadComposeFragment frag = (DpadComposeFragment) instance;
            throw null;
        }
}
