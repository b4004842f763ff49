/*
 * Member injector for LegalNoticesFragment under the BufferScope interface; inject casts its
 * argument to LegalNoticesFragment first.
 */
package app.injection;

import app.di.members.BufferScope;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;

/**
 * Member injector for {@link com.milalia.eptt.android.fragment.LegalNoticesFragment}.
 */
public final class LegalNoticesFragmentInjector12 implements BufferScope {
  @Override
  public void inject(Object instance) {
    LegalNoticesFragment typedInstance = (LegalNoticesFragment) instance;
    throw null;
  }
}
