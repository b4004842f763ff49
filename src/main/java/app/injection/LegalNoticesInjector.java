/*
 * Injector for LegalNoticesFragment: inject casts its Object argument to that fragment type, so
 * other types fail the cast.
 */
package app.injection;

import app.di.members.BufferScope;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesInjector implements BufferScope {

    @Override
    public void inject(final Object anObject) {
        LegalNoticesFragment target = (LegalNoticesFragment) anObject;
        throw null;
    }
}
