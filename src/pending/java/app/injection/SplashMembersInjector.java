package app.injection;

import com.milalia.eptt.android.fragment.SplashFragment;
import injectors.SplashFragmentInjector;

/**
 * Injector for SplashFragment. The cast fails for other types.
 */
public final class SplashMembersInjector implements SplashFragmentInjector {
    @Override
    public final void a(Object obj) {
        SplashFragment splashFragment = (SplashFragment) obj;

        throw null;
    }
}
