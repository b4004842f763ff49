/*
 * Implements StateScope for AudioPathWidgetFragment: inject casts the Object it receives, so any
 * other type fails with ClassCastException.
 */
package app.injection;

import app.di.members.StateScope;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

public final class AudioPathWidgetFragmentInjector9 implements StateScope {

	public AudioPathWidgetFragmentInjector9() {
	}

	@Override // app.di.members.StateScope
	public void inject(Object raw) {
		AudioPathWidgetFragment target = (AudioPathWidgetFragment) raw;
		throw null;
	}
}
