/*
 * Member injector for ExpandedCallWidgetFragment under the CacheScope interface; inject casts its
 * argument to that fragment type first.
 */
package app.injection;

import app.di.members.CacheScope;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

/**
 * Member injector for {@link com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment}.
 */
public final class ExpandedCallWidgetFragmentInjector14 implements CacheScope {
  @Override
  public void inject(Object instance) {
    ExpandedCallWidgetFragment typedInstance = (ExpandedCallWidgetFragment) instance;
    throw null;
  }
}
