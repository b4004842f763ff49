/*
 * Implements the ConfigScope inject hook for ActFragment by casting the passed object to that
 * fragment type.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ActFragment;
import app.di.members.ConfigScope;

public final class ActFragmentInjector19 implements ConfigScope {
  @Override
  public final void inject(Object instance) {
    ActFragment target = (ActFragment) instance;
    throw null;
  }
}
