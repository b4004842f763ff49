/*
 * Injects an ActivationFragment through TaskScope; the cast in inject rejects any other object
 * with ClassCastException before forwarding.
 */
package app.injection;

import app.di.members.TaskScope;
import com.milalia.eptt.android.fragment.ActivationFragment;

public final class ActivationInjector3 implements TaskScope {
  @Override
  public final void inject(Object fragment) {
    this.injectActivation((ActivationFragment) fragment);
  }

  private void injectActivation(ActivationFragment fragment) {
    throw null;
  }
}
