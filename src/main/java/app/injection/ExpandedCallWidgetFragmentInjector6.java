/*
 * CacheScope injector for ExpandedCallWidgetFragment: inject casts the argument first, so other
 * non-null types throw ClassCastException.
 */
package app.injection;

import app.di.members.CacheScope;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

public final class ExpandedCallWidgetFragmentInjector6 implements CacheScope {
  @Override
  public void inject(Object instance) {
    ExpandedCallWidgetFragment cast = (ExpandedCallWidgetFragment) instance;
    throw null;
  }
}
