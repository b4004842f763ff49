/*
 * Members injector for LegalNoticesFragment under BufferScope. inject casts its argument, so other
 * types throw ClassCastException.
 */
package app.injection;

import app.di.members.BufferScope;

import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesInjector6 implements BufferScope {
    @Override
    public void inject(Object instance) {
        LegalNoticesFragment fragment = (LegalNoticesFragment) instance;
        throw null;
    }
}
