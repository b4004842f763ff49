/*
 * Implements the PolicyScope inject hook for MapFragment by casting the given object to that
 * class.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MapFragment;
import app.di.members.PolicyScope;

public final class MapFragmentInjector16 implements PolicyScope {
  @Override
  public final void inject(Object instance) {
    MapFragment target = (MapFragment) instance;
    throw null;
  }
}
