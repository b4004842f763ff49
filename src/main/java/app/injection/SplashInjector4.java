/*
 * Members injector for SplashFragment: inject casts its argument, so any other object type throws
 * ClassCastException.
 */
package app.injection;

import app.di.members.ReceiverScope;
import com.milalia.eptt.android.fragment.SplashFragment;

public final class SplashInjector4 implements ReceiverScope {
    @Override
    public void inject(Object obj) {
        SplashFragment splashFragment = (SplashFragment) obj;
        throw null;
    }
}
