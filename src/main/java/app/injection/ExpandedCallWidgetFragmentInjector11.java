package app.injection;

import app.di.members.CacheScope;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

/**
 * Injector for ExpandedCallWidgetFragment; injectMembers never returns normally.
 */
public final class ExpandedCallWidgetFragmentInjector11 implements CacheScope {
   @Override
   public final void inject(Object instance) {
      ExpandedCallWidgetFragment fragment = (ExpandedCallWidgetFragment)instance;
      // Always fails after the type check.
      throw null;
   }
}
