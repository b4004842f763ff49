/*
 * Implements ReceiverScope's inject for a SplashFragment; the cast throws ClassCastException for
 * any non-null argument of another type.
 */
package app.injection;

import app.di.members.ReceiverScope;
import com.milalia.eptt.android.fragment.SplashFragment;

public final class SplashInjector3 implements ReceiverScope {
    @Override
    public void inject(final Object o) {
        final SplashFragment splashFragment = (SplashFragment) o;
        throw null;
    }
}
