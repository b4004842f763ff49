/*
 * Implements ViewModelScope for PTTButtonSettingFragment: inject casts its untyped argument, so
 * any other type fails with ClassCastException.
 */
package app.injection;

import app.di.members.ViewModelScope;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

public final class PttButtonSettingFragmentInjector10 implements ViewModelScope {

	public PttButtonSettingFragmentInjector10() {
	}

	@Override // app.di.members.ViewModelScope
	public void inject(Object raw) {
		PTTButtonSettingFragment target = (PTTButtonSettingFragment) raw;
		throw null;
	}
}
