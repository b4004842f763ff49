/*
 * Member injector for SplashFragment; inject casts its argument, so another type throws
 * ClassCastException, and sets no fields.
 */
package app.injection;

import app.di.members.ReceiverScope;
import com.milalia.eptt.android.fragment.SplashFragment;

public final class SplashFragmentBinder implements ReceiverScope {
    @Override
    public final void inject(Object obj) {
        ((SplashFragment) obj).getClass();
        throw null;
    }
}
