/*
 * Members injector bound to ModelScope whose inject casts its argument to OauthFragment, throwing
 * ClassCastException otherwise.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthFragmentHandler implements ModelScope {
  @Override
  public final void inject(Object obj1) {
    OauthFragment obj = (OauthFragment) obj1;
    throw null;
  }
}
