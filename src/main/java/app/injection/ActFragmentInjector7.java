/*
 * Injects an ActFragment through ConfigScope by casting the passed object and forwarding it to a
 * private per-type method.
 */
package app.injection;

import app.di.members.ConfigScope;
import com.milalia.eptt.android.fragment.ActFragment;

public final class ActFragmentInjector7 implements ConfigScope {
  @Override
  public final void inject(Object fragment) {
    this.injectAct((ActFragment) fragment);
  }

  private void injectAct(ActFragment fragment) {
    throw null;
  }
}
