/*
 * Casts the inject argument to AudioPathWidgetFragment, so any other non-null type throws
 * ClassCastException; no field is set.
 */
package app.injection;

import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;
import app.di.members.StateScope;

public final class AudioPathWidgetAltInjector implements StateScope
{
	@Override
	public final void inject(Object instance)
	{
        instance = (AudioPathWidgetFragment) instance;
        throw null;
	}
}
