package app.injection;

import app.di.members.CacheScope;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

/**
 * Implements CacheScope's inject for ExpandedCallWidgetFragment. An argument of any other type
 * fails the cast with a ClassCastException.
 */
public final class ExpandedCallWidgetFragmentInjector4 implements CacheScope {
   @Override
   public void inject(Object instance) {
      ExpandedCallWidgetFragment injectedFragment = (ExpandedCallWidgetFragment)instance;
      throw null;
   }
}
