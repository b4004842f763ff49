/*
 * Implements BufferScope's inject for LegalNoticesFragment; the argument is cast first, so other
 * types throw ClassCastException.
 */
package app.injection;

import app.di.members.BufferScope;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesFragmentInjector11 implements BufferScope {
    
    @Override
    public final void inject(Object instance) {
        LegalNoticesFragment fragment = (LegalNoticesFragment) instance;
    throw null;
  }
}
