/*
 * Implements ViewScope's inject; its argument is cast to ViewImageFragment, so other types throw
 * ClassCastException.
 */
package app.injection;

import app.di.members.ViewScope;
import com.milalia.eptt.android.fragment.ViewImageFragment;

public final class ViewImageFragmentInjector12 implements ViewScope {
    
    @Override
    public final void inject(Object instance) {
        ViewImageFragment fragment = (ViewImageFragment) instance;
    throw null;
  }
}
