/*
 * Members injector for ViewImageFragment under ViewScope; inject casts its argument to that
 * fragment type.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ViewImageFragment;
import app.di.members.ViewScope;

public final class ViewImageFragmentInjector9 implements ViewScope {
  @Override
  public void inject(Object obj) {
    ViewImageFragment instance = (ViewImageFragment) obj;
    throw null;
  }
}
