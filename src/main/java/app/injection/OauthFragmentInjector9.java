/*
 * Members injector for OauthFragment under ModelScope; inject casts its argument to that fragment
 * type.
 */
package app.injection;

import com.milalia.eptt.android.fragment.OauthFragment;
import app.di.members.ModelScope;

public final class OauthFragmentInjector9 implements ModelScope {
  @Override
  public void inject(Object obj) {
    OauthFragment instance = (OauthFragment) obj;
    throw null;
  }
}
