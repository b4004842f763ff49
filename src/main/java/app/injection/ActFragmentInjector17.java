/*
 * Implements ConfigScope for ActFragment: inject casts its untyped argument, so any other type
 * fails with ClassCastException.
 */
package app.injection;

import app.di.members.ConfigScope;
import com.milalia.eptt.android.fragment.ActFragment;

public final class ActFragmentInjector17 implements ConfigScope {

	public ActFragmentInjector17() {
	}

	@Override // app.di.members.ConfigScope
	public void inject(Object raw) {
		ActFragment target = (ActFragment) raw;
		throw null;
	}
}
