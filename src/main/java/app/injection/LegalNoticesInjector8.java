/*
 * Implements BufferScope's inject for LegalNoticesFragment; the argument is cast to
 * LegalNoticesFragment, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.BufferScope;

import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesInjector8 implements BufferScope {
    @Override
    public final void inject(Object object) {
        LegalNoticesFragment legalNoticesFragment = (LegalNoticesFragment)object;
        throw null;
    }
}
