/*
 * Member injector for AudioPathWidgetFragment; inject casts the passed object to that fragment
 * type, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.StateScope;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

public final class AudioPathWidgetInjector6 implements StateScope {
  @Override
  public void inject(Object object) {
    AudioPathWidgetFragment instance = ((AudioPathWidgetFragment) object);
    throw null;
  }
}
