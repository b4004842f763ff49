/*
 * ViewScope injector for ViewImageFragment: inject casts the argument first, so other non-null
 * types throw ClassCastException.
 */
package app.injection;

import app.di.members.ViewScope;
import com.milalia.eptt.android.fragment.ViewImageFragment;

public final class ViewImageFragmentInjectorB implements ViewScope {
  @Override
  public void inject(Object instance) {
    ViewImageFragment cast = (ViewImageFragment) instance;
    throw null;
  }
}
