/*
 * Implements DpadRecentMembersInjection and holds no fields. inject narrows its Object argument to
 * DpadRecentFragment and throws ClassCastException for any other type.
 */
package app.injection;

import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;
import app.di.dpad.DpadRecentMembersInjection;

public final class DpadRecentFragmentInjector5 implements DpadRecentMembersInjection {

	public DpadRecentFragmentInjector5(AppComponent component) {
	}

	@Override // app.di.dpad.DpadRecentMembersInjection
	public void inject(Object raw) {
		DpadRecentFragment target = (DpadRecentFragment) raw;
		throw null;
	}
}
