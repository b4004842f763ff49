/*
 * Another BufferScope injector for LegalNoticesFragment, with the same cast as
 * LegalNoticesFragmentInjector4, throwing ClassCastException for other types.
 */
package app.injection;

import app.di.members.BufferScope;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesInjectorAlt implements BufferScope {
    @Override
    public void inject(Object instance) {
        LegalNoticesFragment frag = (LegalNoticesFragment) instance;
        throw null;
    }
}
