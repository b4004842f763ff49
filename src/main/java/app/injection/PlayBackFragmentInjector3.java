/*
 * Implements the ActivityScope inject method for PlayBackFragment by first casting the given
 * object to that fragment type.
 */
package app.injection;

import app.di.members.ActivityScope;

import com.milalia.eptt.android.fragment.PlayBackFragment;

public final class PlayBackFragmentInjector3 implements ActivityScope
{
	@Override
	public final void inject(final Object instance)
	{
		// An argument that is not a PlayBackFragment fails at this cast.
		PlayBackFragment fragment = (PlayBackFragment) instance;
		throw null;
	}
}
