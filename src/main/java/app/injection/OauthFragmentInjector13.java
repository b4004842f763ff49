/*
 * Implements ModelScope's inject; its argument is cast to OauthFragment, so other types throw
 * ClassCastException.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthFragmentInjector13 implements ModelScope {
    
    @Override
    public final void inject(Object instance) {
        OauthFragment fragment = (OauthFragment) instance;
    throw null;
  }
}
