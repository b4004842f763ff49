/*
 * Implements TaskScope's inject for ActivationFragment; the argument is cast first, so any other
 * type raises ClassCastException.
 */
package app.injection;

import app.di.members.TaskScope;
import com.milalia.eptt.android.fragment.ActivationFragment;

public final class ActivationFragmentInjector4 implements TaskScope {
  @Override
  public void inject(Object instance) {
    ActivationFragment target = (ActivationFragment) instance;
    throw null;
  }
}
