/*
 * Implements the CacheScope inject hook for ExpandedCallWidgetFragment by casting the given object
 * to that class; other classes raise ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;
import app.di.members.CacheScope;

public final class ExpandedCallWidgetFragmentInjector18 implements CacheScope {
  @Override
  public final void inject(Object instance) {
    ExpandedCallWidgetFragment target = (ExpandedCallWidgetFragment) instance;
    throw null;
  }
}
