/*
 * BufferScope inject target for LegalNoticesFragment, whose cast rejects any other argument type
 * with ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.LegalNoticesFragment;
import app.di.members.BufferScope;

public final class LegalNoticesInjector5 implements BufferScope {

    @Override
    public final void inject(Object instance) {
        LegalNoticesFragment fragment = (LegalNoticesFragment) instance;
        throw null;
    }
}
