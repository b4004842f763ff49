/*
 * Member injector for OauthFragment; inject casts the object it receives to that type, throwing
 * ClassCastException otherwise.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthFragmentInjector3 implements ModelScope {
  @Override
  public void inject(Object object) {
    OauthFragment instance = ((OauthFragment) object);
    throw null;
  }
}
