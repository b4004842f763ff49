/*
 * Casts the object handed to inject to SplashFragment, so another type raises ClassCastException;
 * no field is set.
 */
package app.injection;

import app.di.members.ReceiverScope;
import com.milalia.eptt.android.fragment.SplashFragment;

public final class SplashFragmentInjectorStub implements ReceiverScope {

    @Override
    public final void inject(Object object) {
        SplashFragment splashFragment = (SplashFragment)object;
        throw null;
    }
}
