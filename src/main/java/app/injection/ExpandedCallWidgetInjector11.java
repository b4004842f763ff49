/*
 * Members injector behind CacheScope; inject casts the untyped instance it receives to
 * ExpandedCallWidgetFragment.
 */
package app.injection;

import app.di.members.CacheScope;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

public final class ExpandedCallWidgetInjector11 implements CacheScope {
   @Override
   public final void inject(final Object instance) {
      ExpandedCallWidgetFragment fragment = (ExpandedCallWidgetFragment)instance;
      throw null;
   }
}
