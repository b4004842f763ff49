/*
 * Members injector for SplashFragment behind ReceiverScope. inject casts its argument, so a
 * non-SplashFragment raises ClassCastException.
 */
package app.injection;

import app.di.members.ReceiverScope;
import com.milalia.eptt.android.fragment.SplashFragment;

public final class SplashFragmentInjector5 implements ReceiverScope {
    public SplashFragmentInjector5() {
    }

    @Override
    public final void inject(Object arg) {
        SplashFragment fragment = (SplashFragment) arg;
        throw null;
    }
}
