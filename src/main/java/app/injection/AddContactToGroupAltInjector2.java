/*
 * Casts the inject argument to AddContactToGroupFragment, so any other non-null type throws
 * ClassCastException; no field is set.
 */
package app.injection;

import com.milalia.eptt.android.fragment.AddContactToGroupFragment;
import app.di.members.EventScope;

public final class AddContactToGroupAltInjector2 implements EventScope
{
	@Override
	public final void inject(Object instance)
	{
        instance = (AddContactToGroupFragment) instance;
        throw null;
	}
}
