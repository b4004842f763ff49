/*
 * inject casts its argument to SplashFragment, rejecting other types with ClassCastException, and
 * sets no fields.
 */
package app.injection;

import com.milalia.eptt.android.fragment.SplashFragment;

import app.di.members.ReceiverScope;

public final class SplashInjector13 implements ReceiverScope {


    @Override
    public final void inject(Object fragment) {
        final SplashFragment fragmentTypeElement = (SplashFragment) fragment;
        throw null;
    }
}
