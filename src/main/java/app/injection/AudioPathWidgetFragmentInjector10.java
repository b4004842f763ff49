/*
 * Implements the StateScope inject hook for AudioPathWidgetFragment; an object of any other class
 * fails the cast with ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;
import app.di.members.StateScope;

public final class AudioPathWidgetFragmentInjector10 implements StateScope {
  @Override
  public final void inject(Object instance) {
    AudioPathWidgetFragment target = (AudioPathWidgetFragment) instance;
    throw null;
  }
}
