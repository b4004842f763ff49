/*
 * Members injector for SplashFragment. inject casts its argument to that type and assigns no
 * fields.
 */
package app.injection;

import com.milalia.eptt.android.fragment.SplashFragment;

import app.di.members.ReceiverScope;

public final class SplashInjector7 implements ReceiverScope {
    @Override
    public final void inject(Object instance) {
        SplashFragment target = (SplashFragment) instance;
        throw null;
    }
}
