package app.injection;

import app.subcomponents.AudioPathWidgetFragmentSubcomponent;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

/**
 * The cast rejects any object that is not an AudioPathWidgetFragment with ClassCastException.
 */
public final class AudioPathWidgetFragmentInjector2 implements AudioPathWidgetFragmentSubcomponent { @Override public final void a(Object o) { AudioPathWidgetFragment instance = (AudioPathWidgetFragment) o; throw null;} }
