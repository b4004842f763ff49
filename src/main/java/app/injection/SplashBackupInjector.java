/*
 * Members injector for SplashFragment under ReceiverScope, with the same target and interface as
 * SplashInjector8. inject casts its argument first.
 */
package app.injection;

import app.di.members.ReceiverScope;

import com.milalia.eptt.android.fragment.SplashFragment;

public final class SplashBackupInjector implements ReceiverScope {
    @Override
    public void inject(Object instance) {
        SplashFragment fragment = (SplashFragment) instance;
        throw null;
    }
}
