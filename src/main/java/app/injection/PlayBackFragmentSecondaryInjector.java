/*
 * A second ActivityScope injector for PlayBackFragment that also casts the given object to that
 * fragment type first.
 */
package app.injection;

import app.di.members.ActivityScope;

import com.milalia.eptt.android.fragment.PlayBackFragment;

public final class PlayBackFragmentSecondaryInjector implements ActivityScope
{
	@Override
	public final void inject(final Object instance)
	{
		// Any other type fails here with a ClassCastException.
		PlayBackFragment fragment = (PlayBackFragment) instance;
		throw null;
	}
}
