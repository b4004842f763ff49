/*
 * Casts the inject argument to LegalNoticesFragment, so any other non-null type throws
 * ClassCastException; no field is set.
 */
package app.injection;

import com.milalia.eptt.android.fragment.LegalNoticesFragment;
import app.di.members.BufferScope;

public final class LegalNoticesInjector11 implements BufferScope
{
    @Override
    public final void inject(Object version)
    {
        version = (LegalNoticesFragment)version;
        throw null;
    }
}
