/*
 * Injector for SplashFragment: inject casts its Object argument to SplashFragment, so other types
 * fail the cast.
 */
package app.injection;

import app.di.members.ReceiverScope;
import com.milalia.eptt.android.fragment.SplashFragment;

public final class SplashInjector implements ReceiverScope {

    @Override
    public void inject(final Object anObject) {
        SplashFragment target = (SplashFragment) anObject;
        throw null;
    }
}
