/*
 * Implements BufferScope for LegalNoticesFragment; inject casts its argument to
 * LegalNoticesFragment, rejecting other non-null types with ClassCastException.
 */
package app.injection;

import app.di.members.BufferScope;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesFragmentInjector6 implements BufferScope {

    @Override
    public final void inject(Object instance) {
        LegalNoticesFragment fragment = (LegalNoticesFragment) instance;
        throw null;
    }
}
