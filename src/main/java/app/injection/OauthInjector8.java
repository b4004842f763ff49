/*
 * Implements ModelScope's inject by casting its argument to OauthFragment; other non-null types
 * raise ClassCastException.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthInjector8 implements ModelScope {
  @Override
  public void inject(Object instance) {
    OauthFragment fragment = (OauthFragment) instance;
    throw null;
  }
}
