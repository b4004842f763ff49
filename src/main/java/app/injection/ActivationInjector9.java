/*
 * Casts the inject argument to ActivationFragment, so any other non-null type fails with
 * ClassCastException; no fragment field is assigned.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ActivationFragment;
import app.di.members.TaskScope;

public final class ActivationInjector9 implements TaskScope
{
    @Override
    public final void inject(Object fragment)
    {
        fragment = (ActivationFragment)fragment;
        throw null;
    }
}
