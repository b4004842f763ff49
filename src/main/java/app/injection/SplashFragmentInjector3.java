/*
 * Implements the ReceiverScope inject method for SplashFragment by first casting the given object
 * to that fragment type.
 */
package app.injection;

import app.di.members.ReceiverScope;

import com.milalia.eptt.android.fragment.SplashFragment;

public final class SplashFragmentInjector3 implements ReceiverScope
{
	@Override
	public final void inject(final Object instance)
	{
		// An argument that is not a SplashFragment fails at this cast.
		SplashFragment fragment = (SplashFragment) instance;
		throw null;
	}
}
