/*
 * Implements ModelScope for OauthFragment: inject casts its Object argument, throwing
 * ClassCastException for other types.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthFragmentInjector17 implements ModelScope {

	public OauthFragmentInjector17() {
	}

	@Override // app.di.members.ModelScope
	public void inject(Object raw) {
		OauthFragment target = (OauthFragment) raw;
		throw null;
	}
}
