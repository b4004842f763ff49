/*
 * Implements ConfigScope's inject for ActFragment; the argument is cast first, so any other type
 * raises ClassCastException.
 */
package app.injection;

import app.di.members.ConfigScope;
import com.milalia.eptt.android.fragment.ActFragment;

public final class ActFragmentInjector9 implements ConfigScope {
  @Override
  public void inject(Object instance) {
    ActFragment target = (ActFragment) instance;
    throw null;
  }
}
