/*
 * Implements BufferScope's inject by casting its argument to LegalNoticesFragment; any other
 * non-null type raises ClassCastException.
 */
package app.injection;

import app.di.members.BufferScope;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesInjector9 implements BufferScope {
  @Override
  public void inject(Object instance) {
    LegalNoticesFragment fragment = (LegalNoticesFragment) instance;
    throw null;
  }
}
