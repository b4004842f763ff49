/*
 * Implements the BufferScope inject hook for LegalNoticesFragment, whose inject first casts its
 * Object argument to that fragment type.
 */
package app.injection;

import com.milalia.eptt.android.fragment.LegalNoticesFragment;
import app.di.members.BufferScope;

public final class LegalNoticesFragmentInjector16 implements BufferScope {
  @Override
  public final void inject(Object instance) {
    LegalNoticesFragment target = (LegalNoticesFragment) instance;
    throw null;
  }
}
