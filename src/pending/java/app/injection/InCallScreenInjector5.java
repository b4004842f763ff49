/*
 * Injects an InCallScreenFragment through CallScope; inject casts the argument, and on each call
 * the private method first calls buildProviderMap on the TabFragmentInjector5 delegate.
 */
package app.injection;

import app.di.members.CallScope;
import com.milalia.eptt.android.fragment.InCallScreenFragment;

public final class InCallScreenInjector5 implements CallScope {
  public final TabFragmentInjector5 delegate;

  public InCallScreenInjector5(AppComponent graph, TabFragmentInjector5 delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void inject(Object fragment) {
    this.injectInCallScreen((InCallScreenFragment) fragment);
  }

  private void injectInCallScreen(InCallScreenFragment fragment) {
    delegate.buildProviderMap();
    throw null;
  }
}
