/*
 * Implements BufferScope for LegalNoticesFragment: inject casts its untyped argument, so any other
 * type fails with ClassCastException.
 */
package app.injection;

import app.di.members.BufferScope;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesFragmentInjector15 implements BufferScope {

	public LegalNoticesFragmentInjector15() {
	}

	@Override // app.di.members.BufferScope
	public void inject(Object raw) {
		LegalNoticesFragment target = (LegalNoticesFragment) raw;
		throw null;
	}
}
