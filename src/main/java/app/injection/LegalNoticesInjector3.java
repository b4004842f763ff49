/*
 * Implements BufferScope's inject for a LegalNoticesFragment; the cast throws ClassCastException
 * for any non-null argument of another type.
 */
package app.injection;

import app.di.members.BufferScope;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;

public final class LegalNoticesInjector3 implements BufferScope {
    @Override
    public void inject(final Object o) {
        final LegalNoticesFragment legalNoticesFragment = (LegalNoticesFragment) o;
        throw null;
    }
}
