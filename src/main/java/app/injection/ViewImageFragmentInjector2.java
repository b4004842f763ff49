/*
 * Member injector for ViewImageFragment; inject casts its argument to that fragment, throwing
 * ClassCastException for any other type.
 */
package app.injection;

import app.di.members.ViewScope;
import com.milalia.eptt.android.fragment.ViewImageFragment;

public final class ViewImageFragmentInjector2 implements ViewScope {
  @Override
  public void inject(Object object) {
    ViewImageFragment instance = ((ViewImageFragment) object);
    throw null;
  }
}
