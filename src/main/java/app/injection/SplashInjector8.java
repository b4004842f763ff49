/*
 * Members injector for SplashFragment under ReceiverScope. inject casts its argument, so other
 * types throw ClassCastException.
 */
package app.injection;

import app.di.members.ReceiverScope;

import com.milalia.eptt.android.fragment.SplashFragment;

public final class SplashInjector8 implements ReceiverScope {
    @Override
    public void inject(Object instance) {
        SplashFragment fragment = (SplashFragment) instance;
        throw null;
    }
}
