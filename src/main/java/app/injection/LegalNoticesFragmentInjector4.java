/*
 * Provides a BufferScope injector for LegalNoticesFragment; inject casts its argument, so any
 * other type throws ClassCastException.
 */
package app.injection;

import app.di.members.BufferScope;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesFragmentInjector4 implements BufferScope {
    @Override
    public void inject(Object instance) {
        LegalNoticesFragment frag = (LegalNoticesFragment) instance;
        throw null;
    }
}
