/*
 * Implements CacheScope for ExpandedCallWidgetFragment: inject casts its untyped argument, so any
 * other type fails with ClassCastException.
 */
package app.injection;

import app.di.members.CacheScope;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

public final class ExpandedCallWidgetFragmentInjector17 implements CacheScope {

	public ExpandedCallWidgetFragmentInjector17() {
	}

	@Override // app.di.members.CacheScope
	public void inject(Object raw) {
		ExpandedCallWidgetFragment target = (ExpandedCallWidgetFragment) raw;
		throw null;
	}
}
