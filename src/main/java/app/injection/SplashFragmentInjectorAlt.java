/*
 * ReceiverScope injector that SplashInjectorSwitch returns for variant 0; inject casts its
 * argument to SplashFragment.
 */
package app.injection;

import app.di.members.ReceiverScope;
import com.milalia.eptt.android.fragment.SplashFragment;

public final class SplashFragmentInjectorAlt implements ReceiverScope {

    @Override
    public final void inject(Object instance) {
        SplashFragment fragment = (SplashFragment) instance;
        throw null;
    }
}
