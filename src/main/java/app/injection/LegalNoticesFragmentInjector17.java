/*
 * BufferScope members injector for LegalNoticesFragment; inject first casts the received object to
 * LegalNoticesFragment, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.BufferScope;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesFragmentInjector17
        implements BufferScope {

    @Override
    public final void inject(Object obj) {
        LegalNoticesFragment fragment = (LegalNoticesFragment) obj;
        throw null;
    }
}
