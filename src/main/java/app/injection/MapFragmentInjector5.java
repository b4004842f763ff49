/*
 * Casts the argument to MapFragment, then throw null raises NullPointerException, so inject sets
 * no field and never returns normally.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MapFragment;

import app.di.members.PolicyScope;

public final class MapFragmentInjector5 implements PolicyScope {
  @Override
  public final void inject(Object arg) {
    MapFragment fragment = (MapFragment) arg;
    throw null;
  }
}
