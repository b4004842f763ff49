/*
 * Implements CacheScope's inject by casting its argument to ExpandedCallWidgetFragment, so any
 * other non-null type raises ClassCastException.
 */
package app.injection;

import app.di.members.CacheScope;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

public final class ExpandedCallWidgetInjector9 implements CacheScope {
  @Override
  public void inject(Object instance) {
    ExpandedCallWidgetFragment fragment = (ExpandedCallWidgetFragment) instance;
    throw null;
  }
}
