/*
 * Implements EventScope for AddContactToGroupFragment: inject casts its untyped argument first, so
 * any other type fails with ClassCastException.
 */
package app.injection;

import app.di.members.EventScope;
import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

public final class AddContactToGroupFragmentInjector12 implements EventScope {

	public AddContactToGroupFragmentInjector12() {
	}

	@Override // app.di.members.EventScope
	public void inject(Object raw) {
		AddContactToGroupFragment target = (AddContactToGroupFragment) raw;
		throw null;
	}
}
