/*
 * Injects an ExpandedCallWidgetFragment through CacheScope, casting the untyped argument in inject
 * and handing the typed fragment to a private method.
 */
package app.injection;

import app.di.members.CacheScope;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

public final class ExpandedCallWidgetInjector3 implements CacheScope {
  @Override
  public final void inject(Object fragment) {
    this.injectExpandedCallWidget((ExpandedCallWidgetFragment) fragment);
  }

  private void injectExpandedCallWidget(ExpandedCallWidgetFragment fragment) {
    throw null;
  }
}
