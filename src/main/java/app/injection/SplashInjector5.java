/*
 * Serves as the ReceiverScope injector for SplashFragment; inject casts its argument, throwing
 * ClassCastException for other types.
 */
package app.injection;

import com.milalia.eptt.android.fragment.SplashFragment;

import app.di.members.ReceiverScope;

public final class SplashInjector5 implements ReceiverScope {
@Override
public final void inject(Object object) {
SplashFragment fragment = (SplashFragment) object;
throw null;
}
}
