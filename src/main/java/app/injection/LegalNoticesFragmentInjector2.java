/*
 * Member injector for LegalNoticesFragment; inject casts the given object to that type, throwing
 * ClassCastException for anything else.
 */
package app.injection;

import app.di.members.BufferScope;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesFragmentInjector2 implements BufferScope {
  @Override
  public void inject(Object object) {
    LegalNoticesFragment instance = ((LegalNoticesFragment) object);
    throw null;
  }
}
