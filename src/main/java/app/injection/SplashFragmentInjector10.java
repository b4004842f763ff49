/*
 * Injector for SplashFragment with no fields; inject casts its argument, so other types raise
 * ClassCastException.
 */
package app.injection;

import app.di.members.ReceiverScope;
import com.milalia.eptt.android.fragment.SplashFragment;

public final class SplashFragmentInjector10 implements ReceiverScope {
    @Override
    public final void inject(Object fragment) {
        SplashFragment instance = ((SplashFragment) fragment);
        throw null;
    }
}
