/*
 * inject casts its argument to RecentsListFragment, then calls registerFragments on the
 * PttActivityInjector, the only constructor argument that is stored.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class RecentsListFragmentInjector20 implements SessionScope {
	public final PttActivityInjector presenter;

	public RecentsListFragmentInjector20(AppComponent component, PttActivityInjector presenter) {
		this.presenter = presenter;
	}

	@Override // app.di.members.SessionScope
	public void inject(Object raw) {
		RecentsListFragment target = (RecentsListFragment) raw;
		// This call runs after the cast, so a wrong argument type fails before registerFragments
		// is invoked.
		presenter.registerFragments();
		throw null;
	}
}
