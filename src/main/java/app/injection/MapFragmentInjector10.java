/*
 * Members injector for MapFragment under PolicyScope; inject casts its argument to that fragment
 * type.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MapFragment;
import app.di.members.PolicyScope;

public final class MapFragmentInjector10 implements PolicyScope {
  @Override
  public void inject(Object obj) {
    MapFragment instance = (MapFragment) obj;
    throw null;
  }
}
