/*
 * Implements ModelScope's inject for an OauthFragment; a non-null argument of another type fails
 * the cast with ClassCastException.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthInjector3 implements ModelScope {
    @Override
    public void inject(final Object o) {
        final OauthFragment oauthFragment = (OauthFragment) o;
        throw null;
    }
}
