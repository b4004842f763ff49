/*
 * Implements ViewScope for ViewImageFragment: inject casts its Object argument, throwing
 * ClassCastException for other types.
 */
package app.injection;

import app.di.members.ViewScope;
import com.milalia.eptt.android.fragment.ViewImageFragment;

public final class ViewImageFragmentInjector16 implements ViewScope {

	public ViewImageFragmentInjector16() {
	}

	@Override // app.di.members.ViewScope
	public void inject(Object raw) {
		ViewImageFragment target = (ViewImageFragment) raw;
		throw null;
	}
}
