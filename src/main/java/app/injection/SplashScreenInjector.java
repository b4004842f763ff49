package app.injection;

import com.milalia.eptt.android.fragment.SplashFragment;
import app.di.members.ReceiverScope;

/**
 * A second members injector for SplashFragment.
 */
public final class SplashScreenInjector implements ReceiverScope
{
    @Override
    public final void inject(Object version)
    {
        // The cast throws ClassCastException for any other type.
        version = (SplashFragment)version;
        throw null;
    }
}
