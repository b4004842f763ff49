/*
 * Members injector for ExpandedCallWidgetFragment under CacheScope; inject casts its argument to
 * that fragment type.
 */
package app.injection;

import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;
import app.di.members.CacheScope;

public final class ExpandedCallWidgetFragmentInjector10 implements CacheScope {
  @Override
  public void inject(Object obj) {
    ExpandedCallWidgetFragment instance = (ExpandedCallWidgetFragment) obj;
    throw null;
  }
}
