package app.injection;

import app.di.members.ReceiverScope;

import com.milalia.eptt.android.fragment.SplashFragment;

/**
 * Injector for SplashFragment. The cast fails for other types.
 */
public final class SplashMembersInjector implements ReceiverScope {
    @Override
    public final void inject(Object obj) {
        SplashFragment splashFragment = (SplashFragment) obj;

        throw null;
    }
}
