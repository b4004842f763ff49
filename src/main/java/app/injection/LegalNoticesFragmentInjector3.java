/*
 * BufferScope injector for LegalNoticesFragment: inject casts its argument, so another non-null
 * type throws ClassCastException.
 */
package app.injection;

import app.di.members.BufferScope;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesFragmentInjector3 implements BufferScope {
  @Override
  public void inject(Object instance) {
    LegalNoticesFragment cast = (LegalNoticesFragment) instance;
    throw null;
  }
}
