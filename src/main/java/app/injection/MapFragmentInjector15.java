/*
 * Implements PolicyScope for MapFragment: inject casts its Object argument, throwing
 * ClassCastException for other types.
 */
package app.injection;

import app.di.members.PolicyScope;
import com.milalia.eptt.android.fragment.MapFragment;

public final class MapFragmentInjector15 implements PolicyScope {

	public MapFragmentInjector15() {
	}

	@Override // app.di.members.PolicyScope
	public void inject(Object raw) {
		MapFragment target = (MapFragment) raw;
		throw null;
	}
}
