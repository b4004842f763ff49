/*
 * Implements ConfigScope's inject by casting its argument to ActFragment; other non-null types
 * raise ClassCastException.
 */
package app.injection;

import app.di.members.ConfigScope;
import com.milalia.eptt.android.fragment.ActFragment;

public final class ActInjectorB implements ConfigScope {
  @Override
  public void inject(Object instance) {
    ActFragment fragment = (ActFragment) instance;
    throw null;
  }
}
