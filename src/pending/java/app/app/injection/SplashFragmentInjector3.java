package app.injection;

import com.milalia.eptt.android.fragment.SplashFragment;
import di.SplashFragmentSubcomponent;

public final class SplashFragmentInjector3 implements SplashFragmentSubcomponent
{
	@Override
	public final void inject(final Object instance)
	{
		// The cast rejects the wrong type first; every other call ends at the following throw, so
		// no fields are set.
		SplashFragment fragment = (SplashFragment) instance;
		throw null;
	}
}
