/*
 * Casts the inject argument to OauthFragment, so other non-null types throw ClassCastException;
 * the no-argument constructor leaves no state and no field is set.
 */
package app.injection;

import com.milalia.eptt.android.fragment.OauthFragment;
import app.di.members.ModelScope;

public final class OauthInjector10 implements ModelScope
{
    public OauthInjector10()
    {}

    @Override
    public final void inject(Object fragment)
    {
        fragment = (OauthFragment)fragment;
        throw null;
    }
}
