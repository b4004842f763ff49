/*
 * TaskScope injector for ActivationFragment: inject first casts its argument, so any other
 * non-null type throws ClassCastException.
 */
package app.injection;

import app.di.members.TaskScope;
import com.milalia.eptt.android.fragment.ActivationFragment;

public final class ActivationFragmentInjector7 implements TaskScope {
  @Override
  public void inject(Object instance) {
    ActivationFragment cast = (ActivationFragment) instance;
    throw null;
  }
}
