package app.injection;

import app.di.members.ViewScope;
import com.milalia.eptt.android.fragment.ViewImageFragment;

/**
 * Members injector for ViewImageFragment instances.
 */
public final class ViewImageInjector8 implements ViewScope {
  @Override
  public void inject(Object instance) {
    // Any other type fails here with ClassCastException.
    ViewImageFragment fragment = (ViewImageFragment) instance;
    throw null;
  }
}
