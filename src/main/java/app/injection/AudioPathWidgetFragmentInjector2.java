/*
 * StateScope members injector for AudioPathWidgetFragment: inject casts its argument to that
 * fragment type and sets no field.
 */
package app.injection;

import app.di.members.StateScope;

import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

public final class AudioPathWidgetFragmentInjector2 implements StateScope { @Override public final void inject(Object o) { AudioPathWidgetFragment instance = (AudioPathWidgetFragment) o; throw null;} }
