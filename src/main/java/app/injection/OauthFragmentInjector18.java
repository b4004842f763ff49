/*
 * Implements the ModelScope inject hook for OauthFragment by casting the given object to that
 * type.
 */
package app.injection;

import com.milalia.eptt.android.fragment.OauthFragment;
import app.di.members.ModelScope;

public final class OauthFragmentInjector18 implements ModelScope {
  @Override
  public final void inject(Object instance) {
    OauthFragment target = (OauthFragment) instance;
    throw null;
  }
}
