/*
 * Members injector bound to PolicyScope; inject casts its argument to MapFragment and throws
 * ClassCastException otherwise.
 */
package app.injection;

import app.di.members.PolicyScope;
import com.milalia.eptt.android.fragment.MapFragment;

public final class MapFragmentHandler implements PolicyScope {
  @Override
  public final void inject(Object obj1) {
    MapFragment obj = (MapFragment) obj1;
    throw null;
  }
}
