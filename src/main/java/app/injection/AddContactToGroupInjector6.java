/*
 * Member injector for AddContactToGroupFragment; inject casts its argument to that fragment,
 * failing with ClassCastException otherwise.
 */
package app.injection;

import app.di.members.EventScope;
import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

public final class AddContactToGroupInjector6 implements EventScope {
	@Override
	public void inject(Object object) {
		AddContactToGroupFragment instance = ((AddContactToGroupFragment) (object));
		throw null;
	}
}
