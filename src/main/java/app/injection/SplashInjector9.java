/*
 * Implements ReceiverScope's inject for SplashFragment; the argument is cast to SplashFragment, so
 * other types throw ClassCastException.
 */
package app.injection;

import app.di.members.ReceiverScope;

import com.milalia.eptt.android.fragment.SplashFragment;

public final class SplashInjector9 implements ReceiverScope {
    @Override
    public final void inject(Object object) {
        SplashFragment splashFragment = (SplashFragment)object;
        throw null;
    }
}
