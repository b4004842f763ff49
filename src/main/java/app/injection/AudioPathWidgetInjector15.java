/*
 * Members injector behind StateScope; inject casts the untyped instance it is given to
 * AudioPathWidgetFragment.
 */
package app.injection;

import app.di.members.StateScope;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

public final class AudioPathWidgetInjector15 implements StateScope {
   @Override
   public final void inject(final Object instance) {
      AudioPathWidgetFragment fragment = (AudioPathWidgetFragment)instance;
      throw null;
   }
}
