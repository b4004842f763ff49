/*
 * Implements ReceiverScope; inject casts its argument to SplashFragment and fails on an object of
 * any other type.
 */
package app.injection;

import com.milalia.eptt.android.fragment.SplashFragment;
import app.di.members.ReceiverScope;

public final class SplashInjector2 implements ReceiverScope {

    @Override
    public final void inject(Object obj) {
        SplashFragment instance = (SplashFragment) obj;
        throw null;
    }
}
