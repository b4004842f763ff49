/*
 * Implements CacheScope's inject for ExpandedCallWidgetFragment; the argument is cast first, so
 * any other type raises ClassCastException.
 */
package app.injection;

import app.di.members.CacheScope;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

public final class ExpandedCallWidgetFragmentInjector3 implements CacheScope {
  @Override
  public void inject(Object instance) {
    ExpandedCallWidgetFragment target = (ExpandedCallWidgetFragment) instance;
    throw null;
  }
}
