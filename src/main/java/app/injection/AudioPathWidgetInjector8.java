/*
 * Serves as the StateScope injector for AudioPathWidgetFragment; inject casts its argument, and a
 * wrong type throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

import app.di.members.StateScope;

public final class AudioPathWidgetInjector8 implements StateScope {
@Override
public final void inject(Object object) {
AudioPathWidgetFragment fragment = (AudioPathWidgetFragment) object;
throw null;
}
}
