/*
 * Implements the TaskScope inject hook for ActivationFragment, whose inject starts by casting the
 * given object to that type.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ActivationFragment;
import app.di.members.TaskScope;

public final class ActivationFragmentInjector21 implements TaskScope {
  @Override
  public final void inject(Object instance) {
    ActivationFragment target = (ActivationFragment) instance;
    throw null;
  }
}
