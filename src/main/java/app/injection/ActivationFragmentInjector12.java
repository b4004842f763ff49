/*
 * Members injector for ActivationFragment under TaskScope; inject casts its argument to that
 * fragment type.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ActivationFragment;
import app.di.members.TaskScope;

public final class ActivationFragmentInjector12 implements TaskScope {
  @Override
  public void inject(Object obj) {
    ActivationFragment instance = (ActivationFragment) obj;
    throw null;
  }
}
