/*
 * Implements LoggerScope for CreateGroupFragment: inject casts its untyped argument, so any other
 * type fails with ClassCastException.
 */
package app.injection;

import app.di.members.LoggerScope;
import com.milalia.eptt.android.fragment.CreateGroupFragment;

public final class CreateGroupFragmentInjector15 implements LoggerScope {

	public CreateGroupFragmentInjector15() {
	}

	@Override // app.di.members.LoggerScope
	public void inject(Object raw) {
		CreateGroupFragment target = (CreateGroupFragment) raw;
		throw null;
	}
}
