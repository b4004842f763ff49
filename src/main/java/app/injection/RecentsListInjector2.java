/*
 * Injects a RecentsListFragment through SessionScope; inject casts the argument, and on every call
 * the private method then calls buildProviderMap on the CallComponent kept from construction.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class RecentsListInjector2 implements SessionScope {
  public final CallComponent delegate;

  public RecentsListInjector2(AppComponent graph, CallComponent delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void inject(Object fragment) {
    this.injectRecentsList((RecentsListFragment) fragment);
  }

  private void injectRecentsList(RecentsListFragment fragment) {
    delegate.buildProviderMap();
    throw null;
  }
}
