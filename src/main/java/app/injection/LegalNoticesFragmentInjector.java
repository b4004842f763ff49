/*
 * Implements BufferScope for LegalNoticesFragment; inject casts its argument, raising
 * ClassCastException for a non-null object of another type.
 */
package app.injection;

import app.di.members.BufferScope;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesFragmentInjector implements BufferScope {
    @Override
    public final void inject(Object obj) {
        LegalNoticesFragment fragment = (LegalNoticesFragment) obj;
        throw null;
    }
}
