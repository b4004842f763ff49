package app.injection;

import com.milalia.eptt.android.fragment.PlayBackFragment;
import di.PlayBackFragmentSubcomponent;

public final class PlayBackFragmentSecondaryInjector implements PlayBackFragmentSubcomponent
{
	@Override
	public final void inject(final Object instance)
	{
		// Casting first means a wrong instance type reports ClassCastException rather than the
		// unconditional throw that follows.
		PlayBackFragment fragment = (PlayBackFragment) instance;
		throw null;
	}
}
