/*
 * BufferScope members injector for LegalNoticesFragment; inject casts its untyped target, so any
 * other type throws ClassCastException.
 */
package app.injection;

import app.di.members.BufferScope;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesInjector4 implements BufferScope {
    @Override
    public final void inject(Object target) {
        LegalNoticesFragment obj = (LegalNoticesFragment) target;
        throw null;
    }
}
