/*
 * Implements ReceiverScope for SplashFragment; inject casts its argument, throwing
 * ClassCastException on other non-null types.
 */
package app.injection;

import app.di.members.ReceiverScope;
import com.milalia.eptt.android.fragment.SplashFragment;

public final class SplashFragmentInjector6 implements ReceiverScope {

    @Override
    public final void inject(Object instance) {
        SplashFragment fragment = (SplashFragment) instance;
        throw null;
    }
}
