/*
 * Implements StateScope's inject by casting its argument to AudioPathWidgetFragment, so any other
 * non-null type raises ClassCastException.
 */
package app.injection;

import app.di.members.StateScope;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

public final class AudioPathWidgetInjectorB2 implements StateScope {
  @Override
  public void inject(Object instance) {
    AudioPathWidgetFragment fragment = (AudioPathWidgetFragment) instance;
    throw null;
  }
}
