/*
 * Casts the object passed to inject to LegalNoticesFragment, throwing ClassCastException for other
 * types, and assigns no fields.
 */
package app.injection;

import com.milalia.eptt.android.fragment.LegalNoticesFragment;

import app.di.members.BufferScope;

public final class LegalNoticesInjector13 implements BufferScope {


    @Override
    public final void inject(Object fragment) {
        final LegalNoticesFragment fragmentTypeElement = (LegalNoticesFragment) fragment;
        throw null;
    }
}
