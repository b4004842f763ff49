/*
 * Member injector for ViewImageFragment under the ViewScope interface; inject first casts its
 * argument to ViewImageFragment.
 */
package app.injection;

import app.di.members.ViewScope;
import com.milalia.eptt.android.fragment.ViewImageFragment;

/**
 * Member injector for {@link com.milalia.eptt.android.fragment.ViewImageFragment}.
 */
public final class ViewImageFragmentInjector13 implements ViewScope {
  @Override
  public void inject(Object instance) {
    ViewImageFragment typedInstance = (ViewImageFragment) instance;
    throw null;
  }
}
