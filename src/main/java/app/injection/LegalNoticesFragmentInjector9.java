/*
 * BufferScope injector for LegalNoticesFragment: inject casts its argument to
 * LegalNoticesFragment, so another type raises ClassCastException.
 */
package app.injection;

import app.di.members.BufferScope;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesFragmentInjector9 implements BufferScope {
    @Override
    public final void inject(Object instance) {
        LegalNoticesFragment fragment = (LegalNoticesFragment) instance;
        throw null;
    }
}
