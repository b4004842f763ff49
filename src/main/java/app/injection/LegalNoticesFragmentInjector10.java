/*
 * Implements BufferScope's inject for LegalNoticesFragment by casting the host, so another type
 * fails with ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.LegalNoticesFragment;

import app.di.members.BufferScope;

public final class LegalNoticesFragmentInjector10 implements BufferScope {
    @Override
    public final void inject(Object host) {
        final LegalNoticesFragment mInstance = ((LegalNoticesFragment)host);
        throw null;
    }
}
