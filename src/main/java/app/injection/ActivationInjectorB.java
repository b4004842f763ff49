/*
 * Implements TaskScope's inject by casting its argument to ActivationFragment; other non-null
 * types raise ClassCastException.
 */
package app.injection;

import app.di.members.TaskScope;
import com.milalia.eptt.android.fragment.ActivationFragment;

public final class ActivationInjectorB implements TaskScope {
  @Override
  public void inject(Object instance) {
    ActivationFragment fragment = (ActivationFragment) instance;
    throw null;
  }
}
