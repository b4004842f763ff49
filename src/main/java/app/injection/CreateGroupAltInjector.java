/*
 * Casts the inject argument to CreateGroupFragment, so any other non-null type throws
 * ClassCastException; no field is set.
 */
package app.injection;

import com.milalia.eptt.android.fragment.CreateGroupFragment;
import app.di.members.LoggerScope;

public final class CreateGroupAltInjector implements LoggerScope
{
	@Override
	public final void inject(Object instance)
	{
        instance = (CreateGroupFragment) instance;
        throw null;
	}
}
