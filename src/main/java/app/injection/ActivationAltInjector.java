/*
 * Casts the inject argument to ActivationFragment, so any other non-null type throws
 * ClassCastException; no field is set.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ActivationFragment;
import app.di.members.TaskScope;

public final class ActivationAltInjector implements TaskScope
{
	@Override
	public final void inject(Object instance)
	{
        instance = (ActivationFragment) instance;
        throw null;
	}
}
