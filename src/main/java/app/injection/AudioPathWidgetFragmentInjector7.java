/*
 * StateScope injector for AudioPathWidgetFragment: inject casts the argument first, so other
 * non-null types throw ClassCastException.
 */
package app.injection;

import app.di.members.StateScope;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

public final class AudioPathWidgetFragmentInjector7 implements StateScope {
  @Override
  public void inject(Object instance) {
    AudioPathWidgetFragment cast = (AudioPathWidgetFragment) instance;
    throw null;
  }
}
