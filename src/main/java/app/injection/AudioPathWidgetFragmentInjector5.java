package app.injection;

import app.di.members.StateScope;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

/**
 * Implements StateScope's inject for AudioPathWidgetFragment. An argument of any other type fails
 * the cast with a ClassCastException.
 */
public final class AudioPathWidgetFragmentInjector5 implements StateScope {
   @Override
   public void inject(Object instance) {
      AudioPathWidgetFragment injectedFragment = (AudioPathWidgetFragment)instance;
      throw null;
   }
}
