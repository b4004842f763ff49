/*
 * Implements ReceiverScope's inject for SplashFragment by casting the host, so another type throws
 * ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.SplashFragment;

import app.di.members.ReceiverScope;

public final class SplashFragmentAltInjector implements ReceiverScope {
    @Override
    public final void inject(Object host) {
        final SplashFragment mInstance = ((SplashFragment)host);
        throw null;
    }
}
