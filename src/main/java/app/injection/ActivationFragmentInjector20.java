/*
 * Implements TaskScope for ActivationFragment: inject narrows its Object argument, so passing any
 * other type fails with ClassCastException.
 */
package app.injection;

import app.di.members.TaskScope;
import com.milalia.eptt.android.fragment.ActivationFragment;

public final class ActivationFragmentInjector20 implements TaskScope {

	public ActivationFragmentInjector20() {
	}

	@Override // app.di.members.TaskScope
	public void inject(Object raw) {
		ActivationFragment target = (ActivationFragment) raw;
		throw null;
	}
}
