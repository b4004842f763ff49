/*
 * Member injector for LegalNoticesFragment; inject casts its argument, so another type throws
 * ClassCastException, and sets no fields.
 */
package app.injection;

import app.di.members.BufferScope;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesFragmentBinder implements BufferScope {
    @Override
    public final void inject(Object obj) {
        ((LegalNoticesFragment) obj).getClass();
        throw null;
    }
}
