/*
 * Casts the inject argument to ActFragment, so any other non-null type throws ClassCastException;
 * no field is set.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ActFragment;
import app.di.members.ConfigScope;

public final class ActFragmentAltInjector2 implements ConfigScope
{
	@Override
	public final void inject(Object instance)
	{
        instance = (ActFragment) instance;
        throw null;
	}
}
