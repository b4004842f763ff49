/*
 * Implements PolicyScope's inject by casting its argument to MapFragment; other non-null types
 * raise ClassCastException.
 */
package app.injection;

import app.di.members.PolicyScope;
import com.milalia.eptt.android.fragment.MapFragment;

public final class MapInjector4 implements PolicyScope {
  @Override
  public void inject(Object instance) {
    MapFragment fragment = (MapFragment) instance;
    throw null;
  }
}
