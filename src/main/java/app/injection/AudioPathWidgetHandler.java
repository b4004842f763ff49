/*
 * Members injector bound to StateScope whose inject casts its argument to AudioPathWidgetFragment,
 * throwing ClassCastException for any other type.
 */
package app.injection;

import app.di.members.StateScope;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

public final class AudioPathWidgetHandler implements StateScope {
  @Override
  public final void inject(Object obj1) {
    AudioPathWidgetFragment obj = (AudioPathWidgetFragment) obj1;
    throw null;
  }
}
