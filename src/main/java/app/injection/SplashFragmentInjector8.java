/*
 * A ReceiverScope inject for SplashFragment that casts the host, throwing ClassCastException for
 * any other type.
 */
package app.injection;

import com.milalia.eptt.android.fragment.SplashFragment;

import app.di.members.ReceiverScope;

public final class SplashFragmentInjector8 implements ReceiverScope {
    @Override
    public final void inject(Object host) {
        final SplashFragment mInstance = ((SplashFragment)host);
        throw null;
    }
}
