/*
 * Members injector for LegalNoticesFragment holding no dependencies; its cast rejects arguments of
 * any other type.
 */
package app.injection;

import app.di.members.BufferScope;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesFragmentInjectorAlt implements BufferScope {
    @Override
    public final void inject(Object fragment) {
        LegalNoticesFragment instance = ((LegalNoticesFragment) fragment);
        throw null;
    }
}
