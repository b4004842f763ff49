/*
 * Implements the ViewScope inject hook for ViewImageFragment by casting the given object to that
 * class.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ViewImageFragment;
import app.di.members.ViewScope;

public final class ViewImageFragmentInjector17 implements ViewScope {
  @Override
  public final void inject(Object instance) {
    ViewImageFragment target = (ViewImageFragment) instance;
    throw null;
  }
}
